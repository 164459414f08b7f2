/*
 * Takes the transform result for a message that failed the read check and sends it through
 * WindowUtils.sendMessage with false as the first argument, keeping resend and the callback. On
 * success the transformed text is first stored under "transformContent" in the remote extension.
 * On failure the message is sent unchanged.
 */
package app.chat.send;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.im.util.WindowUtils;
import app.chat.send.transform.TransformCallback;

import java.util.HashMap;
import java.util.Map;

public class UntransformedSendListener implements TransformCallback {
    public final IMMessage message;
    public final boolean resend;
    public final RequestCallback callback;

    public UntransformedSendListener(IMMessage message, boolean resend, RequestCallback callback) {
        this.message = message;
        this.resend = resend;
        this.callback = callback;
    }

    @Override
    public void onTransformFailed(String originContent) {
        WindowUtils.sendMessage(false, message, resend, callback);
    }

    @Override
    public void onTransformed(String content) {
        // An existing remote map is reused, so any keys already on the message stay in place
        // beside transformContent.
        Map<String, Object> remoteExtension = message.getRemoteExtension();
        if (remoteExtension == null) {
            remoteExtension = new HashMap<>();
        }
        remoteExtension.put("transformContent", content);
        message.setRemoteExtension(remoteExtension);
        WindowUtils.sendMessage(false, message, resend, callback);
    }
}
