/*
 * A singleton that wraps two calls on the shared ApiService. Each method first files the callback
 * with RequestManager under the caller's tag, then subscribes it to the request.
 */
package core.app.main.module.data.net;

import app.chat.main.model.request.BlockRequest;
import app.chat.main.model.request.UserInfoRequest;
import app.client.android.core.common.util.RequestManager;
import app.client.core.main.base.network.ApiCallback;
import app.network.api.ApiService;
import app.remote.model.ResponsesBean;
import app.remote.model.ToggleBean;

/** The profile screen's calls on the one ApiService, each kept under the screen's tag. */
public class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();

    /**
     * The same service instance the app-wide ApiClient holds, read once when INSTANCE is built.
     */
    public final ApiService api = app.network.api.ApiClient.instance.service;

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /** Blocks userId; the answer is their IM account. */
    public void blockUser(String tag, String userId, ApiCallback<ResponsesBean<String>> callback) {
        // Registering before subscribe means the callback is already filed under the tag when the
        // request starts.
        RequestManager.getInstance().add(tag, callback);
        api.block(new BlockRequest(userId)).subscribe(callback);
    }

    /**
     * Sends a greeting to userId; the answer is a ToggleBean.
     */
    public void sayHi(String tag, String userId, ApiCallback<ResponsesBean<ToggleBean>> callback) {
        RequestManager.getInstance().add(tag, callback);
        api.sayHi(new UserInfoRequest(userId)).subscribe(callback);
    }
}
