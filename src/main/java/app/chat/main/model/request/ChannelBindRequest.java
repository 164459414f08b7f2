package app.chat.main.model.request;

public class ChannelBindRequest {
    public final String imCh;
    public final String rtcCh;

    public ChannelBindRequest(String imCh, String rtcCh) {
        this.imCh = imCh;
        this.rtcCh = rtcCh;
    }
}
