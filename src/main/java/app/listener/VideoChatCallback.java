package app.listener;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.mine.activity.DiamondsActivity;
import com.selvidor.findupro.android.mine.activity.VipActivity;
import com.selvidor.findupro.android.mine.activity.VisitorActivity;

import app.manager.AllowCallHelper;
import app.remote.model.AllowCallResult;
import app.remote.model.GoodsBean;
import app.window.WindowUtils;
import lib.common.CommonUtils;

/**
 * Result of the allow-call check for one visitor; every outcome hides the loading shown before the
 * check.
 */
public class VideoChatCallback implements AllowCallHelper.AllowCallCallback {
    public final VisitorActivity activity;
    public final GoodsBean item;
    public final String callType;

    public VideoChatCallback(VisitorActivity activity, GoodsBean item, final String callType) {
        this.activity = activity;
        this.item = item;
        this.callType = callType;
    }

    @Override
    public void onError(int code, String msg) {
        activity.hideLoading();
        CommonUtils.INSTANCE.showToast(R.string.check_allow_call_error);
        CommonUtils.INSTANCE.report("PersonalInfoActivity", "onAllowCallError", 1008, "code:" + code + ", msg:" + msg);
    }

    @Override
    public void onSuccess(AllowCallResult response) {
        String accid = null;
        String token = response.token;
        // accid is the item's brand only when a token came back; a null token passes both as null
        // to the chat start.
        if (token != null) {
            accid = item.brand;
        }
        activity.hideLoading();
        // A callType other than videoChat or voiceChat only hides loading.
        if (callType.equals("videoChat")) {
            WindowUtils.startVideoChat(activity, item, accid, token);
        } else if (callType.equals("voiceChat")) {
            WindowUtils.startVoiceChat(activity, item, accid, token);
        }
    }

    @Override
    public void onFailed(int type) {
        activity.hideLoading();
        // Type 2 opens VipActivity with type 3 and type 1 opens DiamondsActivity; any other type
        // only hides loading and reports.
        if (type == 2) {
            VipActivity.startWithType(activity, "3");
        } else if (type == 1) {
            DiamondsActivity.start(activity);
        }

        CommonUtils.INSTANCE.report("PersonalInfoActivity", "onAllowCallFailed", 1007, "type:" + type);
    }
}
