/*
 * Issues the chat's API calls. Each method tells the caller's InfoCallback that it has started,
 * then wraps that callback in an ApiCallback registered under the screen's tag. It then subscribes
 * the wrapper to the ApiClient service.
 */
package app.base.lib.common.data;

import java.util.Collections;

import app.chat.main.model.request.UserQueryRequest;
import app.chat.main.service.InfoCallback;
import app.client.android.core.common.util.RequestManager;
import app.client.core.main.base.network.ApiCallback;
import app.network.api.ApiClient;
import app.remote.model.ResponsesBean;

/** The chat's requests that a screen makes under its tag. */
public class ChatServiceImpl {

    /** Whether the user already rated their call with accId. */
    public void getHasRateUser(String tag, String accId, InfoCallback<Boolean> callback) {
        // onStart runs synchronously, before the request is even built.
        callback.onStart();
        ApiCallback<ResponsesBean<Boolean>> request = new ApiCallback<ResponsesBean<Boolean>>() {
            @Override
            public void onSuccess(ResponsesBean<Boolean> data) {
                callback.onSuccess(data.data);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onFailed(code, msg);
            }
        };
        RequestManager.getInstance().add(tag, request);
        // The query takes a list of accounts, so accId is sent as a one-element list; the reply's
        // Boolean is passed on as is.
        ApiClient.instance.service.hasRated(new UserQueryRequest(Collections.singletonList(accId))).subscribe(request);
    }
}
