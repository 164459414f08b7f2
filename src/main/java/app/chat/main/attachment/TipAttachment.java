package app.chat.main.attachment;

/** A line of text from the system. */
public class TipAttachment extends CustomAttachment {
    public String text;

    public TipAttachment() {
        super(CustomAttachParser.TIP);
    }
}
