/*
 * Wraps an optional RequestCallback for a message send. Failures and exceptions are forwarded
 * unchanged. On success the message is first marked sent through SendMessageUtils.markSent when
 * markSent is true, and the wrapped callback is called after that.
 */
package app.chat.send;

import com.milero.michat.tools.SendMessageUtils;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageSendCallback implements RequestCallback<Void> {
    public final boolean markSent;
    public final IMMessage message;
    public final RequestCallback callback;

    public MessageSendCallback(boolean markSent, IMMessage message, RequestCallback requestCallback) {
        this.markSent = markSent;
        this.message = message;
        this.callback = requestCallback;
    }

    @Override
    public void onException(Throwable throwable) {
        if (null != this.callback) {
            this.callback.onException(throwable);
        }
    }

    @Override
    public void onFailed(int code) {
        if (null != this.callback) {
            this.callback.onFailed(code);
        }
    }

    @Override
    public void onSuccess(Void param) {
        // Marking runs before the wrapped onSuccess, so that callback runs only after the mark.
        // With a null wrapped callback, the mark is all that happens.
        if (markSent) {
            SendMessageUtils.markSent(message);
        }
        if (null != this.callback) {
            this.callback.onSuccess(param);
        }
    }
}
