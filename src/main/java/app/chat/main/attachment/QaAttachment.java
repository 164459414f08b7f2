package app.chat.main.attachment;

/** The answer picked on a question card. */
public class QaAttachment extends CustomAttachment {
    public int answerId;
    public String answerContent;

    public QaAttachment() {
        super(CustomAttachParser.ANSWER);
    }
}
