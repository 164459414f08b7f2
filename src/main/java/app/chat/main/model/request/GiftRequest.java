package app.chat.main.model.request;

public class GiftRequest {
    public final int giftId;
    public final String accId;

    public GiftRequest(int giftId, String accId) {
        this.giftId = giftId;
        this.accId = accId;
    }
}
