/*
 * Delivers a ResponsesBean reply to a waiting InfoCallback taken out of SessionHolderImpl, so each
 * callback hears at most one result.
 */
package app.base.lib.core.net;

import app.chat.main.service.InfoCallback;
import app.client.android.core.common.util.RequestManager;
import app.client.core.main.base.network.ApiCallback;
import app.remote.model.ResponsesBean;

/**
 * Hands a reply to the callback the holder keeps under key and tag; the request is kept under
 * requestTag so the screen can cancel it.
 */
public class UserInfoResponseHandler<T> extends ApiCallback<ResponsesBean<T>> {
    public final SessionHolderImpl holder;
    public final String key;
    public final Object tag;

    public UserInfoResponseHandler(SessionHolderImpl holder, String requestTag, String key, Object tag) {
        this.holder = holder;
        this.key = key;
        this.tag = tag;
        RequestManager.getInstance().add(requestTag, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(ResponsesBean<T> data) {
        // The raw callback is cast unchecked to InfoCallback<T>, so whoever stored it under key
        // and tag must have stored one that expects T.
        InfoCallback<T> callback = holder.take(key, tag);
        if (callback != null) {
            callback.onSuccess(data.data);
        }
    }

    @Override
    public void onError(int code, String msg) {
        InfoCallback<?> callback = holder.take(key, tag);
        // If the callback was already taken or never stored, neither success nor failure is
        // delivered.
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }
}
