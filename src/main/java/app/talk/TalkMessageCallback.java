/*
 * Finishes sending one outgoing message after a text transform. On success the result is stored in
 * the remote extension before sending, and on failure the message is sent unchanged after 200 ms.
 * Both paths send through sendMessageUtils on uiHandler.
 */
package app.talk;

import com.milero.michat.ui.TalkActivity;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.send.transform.TransformCallback;

import java.util.HashMap;
import java.util.Map;

public class TalkMessageCallback implements TransformCallback {

    public final TalkActivity activity;
    public final IMMessage message;

    public TalkMessageCallback(TalkActivity activity, IMMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onTransformFailed(String result) {
        activity.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.sendMessageUtils.sendMessage(message);
            }
        }, 200);
    }

    @Override
    public void onTransformed(String result) {
        Map<String, Object> remote = message.getRemoteExtension();
        // A map is created when the message has none, and setRemoteExtension then attaches it,
        // which a new map needs.
        if (remote == null) {
            remote = new HashMap<>();
        }
        remote.put("transformContent", result);
        message.setRemoteExtension(remote);
        activity.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.sendMessageUtils.sendMessage(message);
            }
        });
    }
}
