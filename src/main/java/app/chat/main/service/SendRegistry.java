/*
 * Holds the state the chat's requests share and runs the batch member look-up. batchQueryUsers
 * tells the callback it has started, files the request under the screen's tag in RequestManager,
 * then subscribes it. Each look-up then ends in either onSuccess or onFailed, unless the tag is
 * cancelled first. report passes straight through to CommonUtils.
 */
package app.chat.main.service;

import java.util.List;

import app.base.lib.common.data.ChatServiceImpl;
import app.base.lib.core.net.SessionHolderImpl;
import app.chat.main.model.request.UserQueryRequest;
import app.client.android.core.common.util.RequestManager;
import app.client.core.main.base.network.ApiCallback;
import app.network.api.ApiClient;
import app.remote.model.ResponsesBean;
import core.model.UserBean;
import lib.common.CommonUtils;

/** The chat's shared request state: kept callbacks, the chat service, member look-ups, reports. */
public class SendRegistry {
    public static class Holder {
        public static final SendRegistry INSTANCE = new SendRegistry();
    }

    /**
     * Each registry has one cache and one chat service, and Holder keeps a single registry, so
     * every caller shares them.
     */
    public final SessionHolder requestCache = new SessionHolderImpl();
    public final ChatServiceImpl api = new ChatServiceImpl();

    /** The members with these user ids or IM accounts, in the order asked. */
    public void batchQueryUsers(String tag, List<String> ids, InfoCallback<List<UserBean>> callback) {
        // onStart runs on the caller's thread before the request exists, so a loading state shows
        // even when the reply comes back at once.
        callback.onStart();
        ApiCallback<ResponsesBean<List<UserBean>>> request = new ApiCallback<ResponsesBean<List<UserBean>>>() {
            @Override
            public void onSuccess(ResponsesBean<List<UserBean>> data) {
                callback.onSuccess(data.data);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onFailed(code, msg);
            }
        };
        RequestManager.getInstance().add(tag, request);
        ApiClient.instance.service.batchQueryUsers(new UserQueryRequest(ids)).subscribe(request);
    }

    /** An error report: where (page, event), its code and text. */
    public static void report(String page, String event, int code, String message) {
        CommonUtils.INSTANCE.report(page, event, code, message);
    }
}
