package app.message.ui;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.mine.activity.DiamondsActivity;
import com.selvidor.findupro.android.mine.activity.VipActivity;

import app.im.util.WindowUtils;
import app.chat.main.video.call.state.TalkCallType;
import app.chat.main.service.CallService;
import core.model.UserBean;
import app.chat.main.model.response.CallCheckResult;

/**
 * Routes one contact's call check. Allowed starts a video call, VIP without diamonds opens
 * diamonds, and the remaining case opens VIP with type "3".
 */
public class VipCallback implements CallService.CallCheckCallback {

    private final MessageFragment fragment;

    private final UserBean contact;

    public VipCallback(MessageFragment fragment,UserBean user) {
        this.fragment = fragment;
        this.contact = user;
    }

    @Override
    public void onCall(CallCheckResult mode) {
        String callId = null;
        String sessionId = null;
        // callId and sessionId are set only together. Without a token, both are passed as null.
        if (mode.token != null) {
            callId = contact.yxId;
            sessionId = mode.token;
        }
        if (mode.canCall) {
            WindowUtils.startCall(fragment.getActivity(), TalkCallType.VIDEO, contact, callId, sessionId);
        } else if (mode.vip) {
            // A VIP with enough diamonds who may not call gets nothing.
            if (!mode.enoughDiamonds) {
                DiamondsActivity.start(fragment.getContext());
            }
        } else {
            VipActivity.startWithType(fragment.getContext() , "3");
        }
    }

    @Override
    public void onFail(int code) {
        WindowUtils.showToast(R.string.get_vip_failed);
    }
}
