package app.personal.listener;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.home.activity.PersonalInfoActivity;
import com.selvidor.findupro.android.mine.activity.DiamondsActivity;
import com.selvidor.findupro.android.mine.activity.VipActivity;

import app.chat.main.model.response.CallCheckResult;
import app.chat.main.service.CallService;
import app.im.util.WindowUtils;
import lib.common.CommonUtils;

/**
 * callType is the call kind compared in onAllowCallSuccess: "videoChat" or "voiceChat".
 */
public class PersonalInfoCallCheckCallback implements CallService.CallCheckCallback {
    public final PersonalInfoActivity activity;
    public final String callType;

    public PersonalInfoCallCheckCallback(PersonalInfoActivity activity, String callType) {
        this.activity = activity;
        this.callType = callType;
    }
    @Override
    public void onFail(int code) {
        activity.hideLoading();
        WindowUtils.showToast(R.string.check_allow_call_error);
        CommonUtils.INSTANCE.report("PersonalInfoActivity", "onAllowCallError", 1008, "code:" + code);
    }

    /** Allowed, the call starts; else type 2 (not VIP), 1 (VIP short of diamonds) or 0. */
    @Override
    public void onCall(CallCheckResult result) {
        if (result.canCall) {
            onAllowCallSuccess(result);
        } else {
            onAllowCallFailed(!result.vip ? 2 : result.enoughDiamonds ? 0 : 1);
        }
    }

    public void onAllowCallSuccess(CallCheckResult bean) {
        // With no channel, both values passed to the call are null. With a channel, the local
        // accountId is the profile user's IM account. For example, channel "c1" passes
        // (userInfo.code, "c1").
        String channel = bean.token;
        String accountId = channel != null? activity.userInfo.code: null;
        activity.hideLoading();
        // Only "videoChat" and "voiceChat" start a call. Any other value just hides loading.
        if (callType.equals("videoChat")) {
            WindowUtils.startVideoCall(activity.activity, activity.chatUser(), accountId, channel);
        }else if (callType.equals("voiceChat")){
            WindowUtils.startVoiceCall(activity.activity, activity.chatUser(), accountId, channel);
        }
    }

    public void onAllowCallFailed(int type) {
        activity.hideLoading();
        // Type 2 opens VipActivity with "3", and type 1 opens DiamondsActivity. Other types only
        // hide loading and report.
        if (type == 2) {
            VipActivity.startWithType(activity, "3");
        }else if (type == 1) {
            DiamondsActivity.start(activity);
        }
        CommonUtils.INSTANCE.report("PersonalInfoActivity", "onAllowCallFailed", 1007, "type:" + type);
    }
}
