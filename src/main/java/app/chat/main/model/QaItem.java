package app.chat.main.model;

/** One answer of a question card. */
public class QaItem {
    public int id;
    public String content;
}
