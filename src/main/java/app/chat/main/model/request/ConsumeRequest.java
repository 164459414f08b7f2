package app.chat.main.model.request;

public class ConsumeRequest {
    public final String imId;
    public final String channelId;
    public final String kind;

    public ConsumeRequest(String imId, String channelId, String kind) {
        this.imId = imId;
        this.channelId = channelId;
        this.kind = kind;
    }
}
