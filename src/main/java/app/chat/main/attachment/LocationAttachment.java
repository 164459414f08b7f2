package app.chat.main.attachment;

/** Where the sender is. */
public class LocationAttachment extends CustomAttachment {
    public String address;

    public LocationAttachment() {
        super(CustomAttachParser.LOCATION);
    }
}
