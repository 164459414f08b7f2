package app.personal.listener;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.home.activity.PersonalInfoActivity;
import com.selvidor.findupro.android.mine.activity.DiamondsActivity;
import com.selvidor.findupro.android.mine.activity.VipActivity;

import app.common.util.UserActionHelper;
import app.im.util.WindowUtils;
import app.remote.model.AllowCallBean;
import core.util.AppUtils;

/**
 * The accountId field carries the call kind compared in onAllowCallSuccess, not an account.
 */
public class PersonalInfoCallCheckCallback implements UserActionHelper.AllowCallCallback {
    public final PersonalInfoActivity activity;
    public final String accountId;

    public PersonalInfoCallCheckCallback(PersonalInfoActivity activity, String accountId) {
        this.activity = activity;
        this.accountId = accountId;
    }
    @Override
    public void onAllowCallError(int code, String msg) {
        activity.hideLoading();
        AppUtils.Tools.showToast(R.string.check_allow_call_error);
        AppUtils.Tools.reportError("PersonalInfoActivity", "onAllowCallError", 1008, "code:" + code + ", msg:" + msg);
    }

    @Override
    public void onAllowCallSuccess(AllowCallBean bean) {
        // With no channel, both values passed to the call are null. With a channel, the local
        // accountId is the profile user's id. For example, channel "c1" passes
        // (userInfo.accountId, "c1").
        Object channel = bean.channel != null? bean.channel: null;
        Object accountId = channel != null? activity.userInfo.accountId: null;
        activity.hideLoading();
        // Only "videoChat" and "voiceChat" start a call. Any other value just hides loading.
        if (this.accountId.equals("videoChat")) {
            WindowUtils.startVideoCall(activity.activity, activity.userInfo, (String) accountId, (String) channel);
        }else if (this.accountId.equals("voiceChat")){
            WindowUtils.startVoiceCall(activity.activity, activity.userInfo, (String) accountId, (String) channel);
        }
    }

    @Override
    public void onAllowCallFailed(int type) {
        activity.hideLoading();
        // Type 2 opens VipActivity with "3", and type 1 opens DiamondsActivity. Other types only
        // hide loading and report.
        if (type == 2) {
            VipActivity.startWithType(activity, "3");
        }else if (type == 1) {
            DiamondsActivity.start(activity);
        }
        AppUtils.Tools.reportError("PersonalInfoActivity", "onAllowCallFailed", 1007, "type:" + type);
    }
}
