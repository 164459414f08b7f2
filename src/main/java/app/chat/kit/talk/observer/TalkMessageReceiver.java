package app.chat.kit.talk.observer;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/** Fetches the files of received picture, voice and video messages, for the chat to show at once. */
public class TalkMessageReceiver {
    private static final TalkMessageReceiver INSTANCE = new TalkMessageReceiver();

    public static TalkMessageReceiver get() {
        return INSTANCE;
    }

    public final Observer<List<IMMessage>> messageObserver = messages -> {
        for (IMMessage message : messages) {
            if (message.getAttachment() instanceof FileAttachment) {
                NIMClient.getService(MsgService.class).downloadAttachment(message, false);
            }
        }
    };
}
