/*
 * Marks a message as sent through SendMessageUtils.markSent once the SDK reports success. Failures
 * and exceptions are ignored, and the SendMessageUtils passed to the constructor is not kept.
 */
package app.chat.send;

import com.milero.michat.tools.SendMessageUtils;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class DeliveredCallback implements RequestCallback<Void> {
    public final IMMessage message;

    public DeliveredCallback(SendMessageUtils sendMessageUtils, IMMessage message) {
        this.message = message;
    }

    @Override
    public void onSuccess(Void unused) {
        SendMessageUtils.markSent(message);
    }

    @Override
    public void onFailed(int code) {

    }

    @Override
    public void onException(Throwable throwable) {

    }
}
