/*
 * Fetches the user's VIP mode and hands it to a ModeCallback. The request is filed under the
 * screen's tag in RequestManager before it is subscribed, so leaving the screen cancels it.
 * Failures are reported under event queryMode before onModeReset.
 */
package app.chat.main.service;

import app.client.android.core.common.util.RequestManager;
import app.client.core.main.base.network.ApiCallback;
import app.network.api.ApiClient;
import app.remote.model.ResponsesBean;
import lib.common.CommonUtils;

/** Asks the server for the user's VIP mode on behalf of a screen (tag, page). */
public class VipModeService {
    public static class Holder {
        public static final VipModeService INSTANCE = new VipModeService();
    }

    public void queryMode(String tag, String page, ModeCallback callback) {
        ApiCallback<ResponsesBean<Integer>> request = new ApiCallback<ResponsesBean<Integer>>() {
            @Override
            public void onSuccess(ResponsesBean<Integer> data) {
                // A reply with no number counts as mode 0, so onModeChanged always gets a value.
                callback.onModeChanged(data.data != null ? data.data : 0);
            }

            @Override
            public void onError(int code, String msg) {
                CommonUtils.INSTANCE.report(page, "queryMode", code, msg);
                callback.onModeReset();
            }
        };
        RequestManager.getInstance().add(tag, request);
        ApiClient.instance.service.vipMode().subscribe(request);
    }
}
