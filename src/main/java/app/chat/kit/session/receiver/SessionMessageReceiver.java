package app.chat.kit.session.receiver;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import app.chat.kit.unread.UnreadCountManager;

/** Received messages change the conversations: the unread total is counted again. */
public class SessionMessageReceiver {
    private static final SessionMessageReceiver INSTANCE = new SessionMessageReceiver();

    public static SessionMessageReceiver get() {
        return INSTANCE;
    }

    public final Observer<List<IMMessage>> messageObserver = messages -> UnreadCountManager.get().update();
}
