package app.chat.main.attachment;

/** A photo; a private one shows thumbUrl locked until bought by photoId. */
public class PhotoAttachment extends CustomAttachment {
    public String photoId;
    public String url;
    public String thumbUrl;
    public boolean isPrivate;

    public PhotoAttachment() {
        super(CustomAttachParser.PHOTO);
    }
}
