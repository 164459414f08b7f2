/*
 * Receives the reply to an account check and tells the waiting send listener whether sending may
 * go ahead, passing on the reply's success flag and content.
 */
package app.base.net;

import app.chat.listener.ListenerKey;
import app.chat.listener.ListenerRegistry;
import app.chat.result.ReadResult;
import app.client.core.main.base.network.ApiCallback;
import app.remote.model.ResponsesBean;
import lib.common.CommonUtils;

/** Hands the account check's reply to the send listener the key names; a failure is a refusal. */
public class SendTask extends ApiCallback<ResponsesBean<ReadResult>> {
    public final String tag;
    public final ListenerKey key;

    public SendTask(String tag, ListenerKey key) {
        this.tag = tag;
        this.key = key;
    }

    @Override
    public void onSuccess(ResponsesBean<ReadResult> data) {
        // A null from take means no listener is waiting, and the reply is dropped.
        ListenerRegistry.Listener listener = key.take();
        if (listener != null) {
            listener.onSendCompleted(data.data.success, data.data.content);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // The error is reported under key.pageName with "checkAccount" before the listener hears
        // false with no content.
        CommonUtils.INSTANCE.report(key.pageName, "checkAccount", code, msg);
        ListenerRegistry.Listener listener = key.take();
        if (listener != null) {
            listener.onSendCompleted(false, null);
        }
    }
}
