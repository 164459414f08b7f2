package app.chat.main.model.event;

/** The call on this signalling channel ended. */
public class ChannelHangUpEvent {
    public final String channelId;

    public ChannelHangUpEvent(String channelId) {
        this.channelId = channelId;
    }
}
