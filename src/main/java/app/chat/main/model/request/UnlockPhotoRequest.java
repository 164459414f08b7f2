package app.chat.main.model.request;

public class UnlockPhotoRequest {
    public final long photoId;
    public final String accId;
    public final String uuid;

    public UnlockPhotoRequest(long photoId, String accId, String uuid) {
        this.photoId = photoId;
        this.accId = accId;
        this.uuid = uuid;
    }
}
