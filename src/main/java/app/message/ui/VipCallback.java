package app.message.ui;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.mine.activity.DiamondsActivity;
import com.selvidor.findupro.android.mine.activity.VipActivity;

import app.view.window.WindowUtils;
import core.call.model.type.TalkCallType;
import core.mode.ModeManager;
import core.model.UserBean;
import core.model.mode.ModeResult;

/**
 * Routes one contact's mode result. Video starts a call, required-but-disallowed opens diamonds,
 * and the remaining case opens VIP with type "3".
 */
public class VipCallback implements ModeManager.Callback {

    private final MessageFragment fragment;

    private final UserBean contact;

    public VipCallback(MessageFragment fragment,UserBean user) {
        this.fragment = fragment;
        this.contact = user;
    }

    @Override
    public void onCall(ModeResult mode) {
        String callId = null;
        String sessionId = null;
        // callId and sessionId are set only together. Without a sessionId, both are passed as
        // null.
        if (mode.sessionId != null) {
            callId = contact.callId;
            sessionId = mode.sessionId;
        }
        if (mode.video) {
            WindowUtils.startCall(fragment.getActivity(), TalkCallType.VIDEO, contact, callId, sessionId);
        } else if (mode.required) {
            // When the mode is required and allowed, nothing happens.
            if (!mode.allowed) {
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
