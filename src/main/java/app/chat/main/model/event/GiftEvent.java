package app.chat.main.model.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** A gift message was sent to accId. */
public class GiftEvent {
    public final String accId;
    public final IMMessage message;

    public GiftEvent(String accId, IMMessage message) {
        this.accId = accId;
        this.message = message;
    }
}
