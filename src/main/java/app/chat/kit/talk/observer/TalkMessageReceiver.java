package app.chat.kit.talk.observer;

import android.content.Intent;

import com.milero.michat.achat.ui.ui.RobotAutoPlayAVActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.selvidor.findupro.android.base.App;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;
import java.util.Map;

import app.chat.main.attachment.CallAttachment;
import app.chat.main.model.event.RobotAvEvent;
import download.VideoDownloader;

/**
 * Fetches the files of received picture, voice and video messages, for the chat to show at once;
 * a robot's call message (its remote extension names a clip) rings as RobotAutoPlayAVActivity.
 */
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
            Map<String, Object> robot = message.getRemoteExtension();
            if (message.getAttachment() instanceof CallAttachment && robot != null && robot.get("videoUrl") != null) {
                ring(message, (String) robot.get("videoUrl"), String.valueOf(robot.get("videoId")),
                        ((Number) robot.get("videoLength")).intValue());
            }
        }
    };

    /** The open chat shows the call and its clip plays as an incoming video call (cached or fetched first). */
    private static void ring(IMMessage message, String url, String videoId, int length) {
        Intent intent = new Intent(App.instance, RobotAutoPlayAVActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("strategy_msg", message);
        RobotAutoPlayAVActivity.onIntentListener start = ready -> {
            EventBus.getDefault().post(new RobotAvEvent(message));
            App.instance.startActivity(ready);
        };
        File cached = new File(VideoDownloader.getInstance().getCacheDir(), videoId);
        if (cached.exists()) {
            RobotAutoPlayAVActivity.StartMeHasFile(message.getFromAccount(), intent, cached.getAbsolutePath(), length, start);
        } else {
            RobotAutoPlayAVActivity.StartMeNoFile(message.getFromAccount(), intent, url, videoId, length, start);
        }
    }
}
