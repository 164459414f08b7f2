package app.chat.main.model.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class RobotLocationEvent {
    public final IMMessage message;

    public RobotLocationEvent(IMMessage message) {
        this.message = message;
    }
}
