/*
 * Acts on the result of a call-permission check for a visitor. On an error it shows a toast and
 * reports code 1008. When the call is allowed, it starts a video or voice call with the visitor
 * converted to a UserBean. When refused, it sends the user to VIP or diamond purchase and reports
 * code 1007. Each path first hides the loading indicator that the caller showed.
 */
package app.listener;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.mine.activity.DiamondsActivity;
import com.selvidor.findupro.android.mine.activity.VipActivity;
import com.selvidor.findupro.android.mine.activity.VisitorActivity;

import app.chat.main.model.response.CallCheckResult;
import app.chat.main.service.CallService;
import app.im.util.WindowUtils;
import app.remote.model.VisitorBean;
import core.model.UserBean;
import lib.common.CommonUtils;

public class VideoChatCallback implements CallService.CallCheckCallback {
    public final VisitorActivity activity;
    public final VisitorBean item;
    /**
     * Only "videoChat" and "voiceChat" start a call; any other value just hides loading.
     */
    public final String callType;

    public VideoChatCallback(VisitorActivity activity, VisitorBean item, final String callType) {
        this.activity = activity;
        this.item = item;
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
            onSuccess(result);
        } else {
            // For example, vip true with enoughDiamonds false gives 1, and vip false gives 2
            // whatever the diamonds are.
            onFailed(!result.vip ? 2 : result.enoughDiamonds ? 0 : 1);
        }
    }

    public void onSuccess(CallCheckResult response) {
        String accid = null;
        String token = response.token;
        // accid is the item's accountId only when a token came back; a null token passes both as null
        // to the chat start.
        if (token != null) {
            accid = item.accountId;
        }
        activity.hideLoading();
        // equals is called on callType, so a null callType throws here.
        if (callType.equals("videoChat")) {
            WindowUtils.startVideoCall(activity, user(item), accid, token);
        } else if (callType.equals("voiceChat")) {
            WindowUtils.startVoiceCall(activity, user(item), accid, token);
        }
    }

    public void onFailed(int type) {
        activity.hideLoading();
        // Type 2 opens VipActivity with type "3", type 1 opens DiamondsActivity, and type 0 only
        // reports.
        if (type == 2) {
            VipActivity.startWithType(activity, "3");
        } else if (type == 1) {
            DiamondsActivity.start(activity);
        }

        CommonUtils.INSTANCE.report("PersonalInfoActivity", "onAllowCallFailed", 1007, "type:" + type);
    }

    /** The visitor as the call screen takes a member. */
    static UserBean user(VisitorBean visitor) {
        // Only userId, the account ID as yxId, nickname and avatar are copied; every other
        // UserBean field keeps its default.
        UserBean user = new UserBean();
        user.userId = visitor.userId;
        user.yxId = visitor.accountId;
        user.nickname = visitor.nickname;
        user.avatar = visitor.avatar;
        return user;
    }
}
