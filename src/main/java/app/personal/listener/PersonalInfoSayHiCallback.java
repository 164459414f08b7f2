/*
 * Handles the reply to a say-hi request on the profile screen. On success it swaps the hi button
 * for the message button, posts a SayHiEvent and then sends a hi text over IM. Every error is
 * reported, but only some show a toast.
 */
package app.personal.listener;

import android.text.TextUtils;
import android.view.View;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.home.activity.PersonalInfoActivity;
import com.netease.nimlib.sdk.RequestCallback;

import org.greenrobot.eventbus.EventBus;

import app.client.core.main.base.network.ApiCallback;
import app.event.SayHiEvent;
import app.im.util.WindowUtils;
import app.remote.model.ResponsesBean;
import app.remote.model.ToggleBean;
import lib.common.CommonUtils;

/**
 * Handles the say-hi result on the personal info screen. accountId is the target user id, sent
 * with the SayHiEvent.
 */
public class PersonalInfoSayHiCallback extends ApiCallback<ResponsesBean<ToggleBean>> {

    public final PersonalInfoActivity activity;

    public final String accountId;

    public PersonalInfoSayHiCallback(PersonalInfoActivity activity, String accountId) {
        this.activity = activity;
        this.accountId = accountId;
    }
    @Override
    public void onError(int code, String msg) {
        activity.hideLoading();
        // Code 14 refreshes the presenter with 1 and shows no toast. Code 27 shows nothing. Any
        // other code shows the failure toast.
        if (code == 14) {
            activity.presenter.refresh(1);
        }else if (code != 27) {
            WindowUtils.showToast(R.string.hi_failed);
        }
        CommonUtils.INSTANCE.report("PersonalInfoActivity", "onSayHiError", 1006, "code:"+code+",msg:"+msg);
    }

    @Override
    public void onSuccess(ResponsesBean<ToggleBean> toggleBean) {
        activity.hideLoading();
        WindowUtils.showToast(R.string.hi_suc);
        // The event is posted before the IM message is sent, so listeners hear of the hi even if
        // that send later fails.
        EventBus.getDefault().post(new SayHiEvent(accountId));
        // The visible message button and hidden hi button match the row state that a true
        // hasSaidHi gives in the anchor list.
        activity.binding.ivMsg.setVisibility(View.VISIBLE);
        activity.binding.ivHi.setVisibility(View.GONE);
        // The message goes to userInfo.code. The IM result only feeds reports and never reverts
        // the buttons already changed above.
        WindowUtils.sendTextMessage(activity.userInfo.code, activity.getString(R.string.hi),
                activity.userInfo.extra, false, new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {

                    }

                    @Override
                    public void onFailed(int code) {
                        CommonUtils.INSTANCE.report("PersonalInfoActivity", "sendHiIM", 1020, "im response code:" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // The exception's message is reported when it exists and is not empty, and
                        // "no message" otherwise.
                        CommonUtils.INSTANCE.report("PersonalInfoActivity", "sendHiIM", 1020, exception != null && !TextUtils.isEmpty(exception.getMessage()) ? exception.getMessage() : "no message");
                    }

                });
    }
}
