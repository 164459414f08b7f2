package app.chat.main.attachment;

/** A wish for gifts; text holds the gifts as a JSON list. */
public class AskGiftAttachment extends CustomAttachment {
    public String text;

    public AskGiftAttachment() {
        super(CustomAttachParser.ASK_GIFT);
    }
}
