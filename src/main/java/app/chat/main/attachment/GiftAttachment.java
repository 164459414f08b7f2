package app.chat.main.attachment;

/** A gift sent: its name, icon (url) and the SVGA effect to play. */
public class GiftAttachment extends CustomAttachment {
    public int giftId;
    public String giftName;
    public String url;
    public String effectUrl;
    public String description;

    public GiftAttachment() {
        super(CustomAttachParser.GIFT);
    }
}
