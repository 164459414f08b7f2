package app.chat.main.model;

/**
 * The tip above the chat input: shown when show is set, for duration ms. MainActivity stores it,
 * TalkActivity reads it.
 */
public class TradeTip {
    public boolean show;
    public String text;
    public long duration;
}
