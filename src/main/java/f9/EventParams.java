/*
 * MatchPresenter.sendSwipe posts it to the swipe call, paired with the card it concerns.
 */
package f9;

/** A choice on a match card as the server records it: action "like" or "pass". */
public class EventParams {
    public String action;
    public String targetId;
    public String source;
}
