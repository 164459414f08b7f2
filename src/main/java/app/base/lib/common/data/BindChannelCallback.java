/*
 * Receives the server's reply to a channel-bind request made elsewhere. Success is ignored, and a
 * failure is reported under the callback's tag.
 */
package app.base.lib.common.data;

import app.client.android.core.common.util.RequestManager;
import app.client.core.main.base.network.ApiCallback;
import app.remote.model.ResponsesBean;
import lib.common.CommonUtils;

/** The reply to binding a call's IM channel to its RTC channel; a failure is only reported. */
public class BindChannelCallback extends ApiCallback<ResponsesBean> {
    public final ChatServiceImpl service;
    public final String tag;

    public BindChannelCallback(ChatServiceImpl service, String tag) {
        this.service = service;
        this.tag = tag;
        // Registering in the constructor puts the request under tag before it is subscribed, so
        // RequestManager can find it by that tag.
        RequestManager.getInstance().add(tag, this);
    }

    @Override
    public void onSuccess(ResponsesBean data) {
    }

    @Override
    public void onError(int code, String msg) {
        // The failure goes to CommonUtils.report, labelled with tag and "bindChannel", along with
        // the code and message.
        CommonUtils.INSTANCE.report(tag, "bindChannel", code, msg);
    }
}
