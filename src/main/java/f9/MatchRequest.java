/*
 * MatchPresenter.getMatchingData sets page before every send, so callers fill only pageSize and
 * the filter fields.
 */
package f9;

/**
 * A page of match cards: tag is a country code, sex 1 or 2, age and range the lowest and highest
 * age; empty or 0 for any. Page 1 starts a new round of cards.
 */
public class MatchRequest {
    public int pageSize;
    public String tag;
    public int sex;
    public int age;
    public int range;
    public int page;
}
