/*
 * A single shared instance that reuses the app-wide ApiService and unwraps RemoteManager's VIP
 * response for callers who want only its TimerBean.
 */
package c8;

import app.client.core.main.base.network.ApiCallback;
import app.network.api.ApiService;
import app.remote.model.ResponsesBean;
import app.remote.model.TimerBean;
import com.app.client.core.data.remote.RemoteManager;

/**
 * The match tab's calls on the one ApiService, each kept under its caller's tag; checkVip answers
 * the user's VIP state (running while VIP).
 */
public class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public final ApiService service = app.network.api.ApiClient.instance.service;

    public void checkVip(String tag, ApiCallback<TimerBean> callback) {
        // The adapter strips the ResponsesBean envelope on success and forwards the error code and
        // message unchanged.
        ApiCallback<ResponsesBean<TimerBean>> request = new ApiCallback<ResponsesBean<TimerBean>>() {
            @Override
            public void onSuccess(ResponsesBean<TimerBean> response) {
                callback.onSuccess(response.data);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        };
        // Going through RemoteManager registers the request under tag, so RemoteManager.cancel
        // with that tag reaches it.
        RemoteManager.getInstance().getUserVipInfo(tag, request);
    }
}
