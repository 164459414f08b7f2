package app.chat.main.model.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class RobotAvEvent {
    public final IMMessage message;

    public RobotAvEvent(IMMessage message) {
        this.message = message;
    }
}
