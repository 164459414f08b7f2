/*
 * Sends the two call requests and turns each reply into a callback. Both methods build an
 * ApiCallback, register it with RequestManager under the screen's tag, and only then subscribe it
 * to the ApiClient call, so the screen can cancel it. Holder creates the one shared instance the
 * first time it is used. checkCall reports its failures, and consumeDiamond also updates the
 * shared balance.
 */
package app.chat.main.service;

import app.chat.kit.wallet.BalanceManager;
import app.chat.main.model.request.CallCheckRequest;
import app.chat.main.model.request.ConsumeRequest;
import app.chat.main.model.response.CallCheckResult;
import app.client.android.core.common.util.RequestManager;
import app.client.core.main.base.network.ApiCallback;
import app.network.api.ApiClient;
import app.remote.model.ResponsesBean;
import lib.common.CommonUtils;

/**
 * The calls' server requests: the check before a call with an account (kind "videoChat" or
 * "voiceChat"), and the diamonds each minute of a call costs.
 */
public class CallService {
    public static class Holder {
        public static final CallService INSTANCE = new CallService();
    }

    public interface CallCheckCallback {
        void onCall(CallCheckResult result);

        void onFail(int code);
    }

    public interface ConsumeCallback {
        void onFail(int code);

        void onDone();
    }

    /**
     * The result is passed on without a null check. On failure, the code and message are reported
     * under page with event checkCall, then onFail gets the code.
     */
    public void checkCall(String tag, String page, String accId, String kind, CallCheckCallback callback) {
        ApiCallback<ResponsesBean<CallCheckResult>> request = new ApiCallback<ResponsesBean<CallCheckResult>>() {
            @Override
            public void onSuccess(ResponsesBean<CallCheckResult> data) {
                callback.onCall(data.data);
            }

            @Override
            public void onError(int code, String msg) {
                CommonUtils.INSTANCE.report(page, "checkCall", code, msg);
                callback.onFail(code);
            }
        };
        // It is kept under tag before it is subscribed, so cancelling the tag stops this request
        // too.
        RequestManager.getInstance().add(tag, request);
        ApiClient.instance.service.checkCall(new CallCheckRequest(accId, kind)).subscribe(request);
    }

    /** Charges a minute of the call on channelId with imId; the new balance goes to BalanceManager. */
    public void consumeDiamond(String tag, String page, String imId, String channelId, String kind,
                               ConsumeCallback callback) {
        ApiCallback<ResponsesBean<Integer>> request = new ApiCallback<ResponsesBean<Integer>>() {
            @Override
            public void onSuccess(ResponsesBean<Integer> data) {
                // The reply's number replaces the stored balance, and listeners are notified
                // before onDone runs, so the caller already sees the new value.
                BalanceManager.get().balance = data.data;
                BalanceManager.get().notifyBalanceChanged();
                callback.onDone();
            }

            @Override
            public void onError(int code, String msg) {
                // Unlike checkCall, a failed charge is not reported; only the code reaches the
                // caller.
                callback.onFail(code);
            }
        };
        RequestManager.getInstance().add(tag, request);
        ApiClient.instance.service.consumeDiamond(new ConsumeRequest(imId, channelId, kind)).subscribe(request);
    }
}
