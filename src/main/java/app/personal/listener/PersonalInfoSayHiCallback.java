package app.personal.listener;

import android.text.TextUtils;
import android.view.View;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.home.activity.PersonalInfoActivity;
import com.netease.nimlib.sdk.RequestCallback;

import org.greenrobot.eventbus.EventBus;

import app.common.util.UserActionHelper;
import app.event.SayHiEvent;
import app.im.util.WindowUtils;
import app.remote.model.ToggleBean;
import core.util.AppUtils;

/**
 * Handles the say-hi result on the personal info screen. accountId is the target account, sent
 * with the SayHiEvent.
 */
public class PersonalInfoSayHiCallback implements UserActionHelper.SayHiCallback {

    public final PersonalInfoActivity activity;

    public final String accountId;

    public PersonalInfoSayHiCallback(PersonalInfoActivity activity, String accountId) {
        this.activity = activity;
        this.accountId = accountId;
    }
    @Override
    public void onSayHiError(int code, String msg) {
        // Loading is hidden on every error path, before any branching.
        activity.hideLoading();
        // Code 14 refreshes the presenter with 1 and shows no toast. Code 27 shows nothing. Every
        // other code shows hi_failed. All codes are still reported below.
        if (code == 14) {
            activity.presenter.refresh(1);
        }else if (code != 27) {
            AppUtils.Tools.showToast(R.string.hi_failed);
        }
        AppUtils.Tools.reportError("PersonalInfoActivity", "onSayHiError", 1006, "code:"+code+",msg:"+msg);
    }

    @Override
    public void onSayHiSuccess(ToggleBean toggleBean) {
        // On success the hi button is swapped for the message button, and a hi text is then sent
        // over IM.
        activity.hideLoading();
        AppUtils.Tools.showToast(R.string.hi_suc);
        EventBus.getDefault().post(new SayHiEvent(accountId));
        PersonalInfoActivity.getViewBindingForCallback(activity).msgImage.setVisibility(View.VISIBLE);
        activity.binding.hiImage.setVisibility(View.GONE);
        // The IM send runs after the UI has already switched. Its failure is only reported and
        // does not restore the hi button.
        WindowUtils.sendTextMessage(activity.userInfo.accountId, activity.getString(R.string.hi),
                activity.userInfo.extra, false, new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {

                    }

                    @Override
                    public void onFailed(int code) {
                        AppUtils.Tools.reportError("PersonalInfoActivity", "sendHiIM", 1020, "im response code:" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // A null exception or an empty message is reported as "no message", so the
                        // report text is never empty.
                        AppUtils.Tools.reportError("PersonalInfoActivity", "sendHiIM", 1020, exception != null && !TextUtils.isEmpty(exception.getMessage()) ? exception.getMessage() : "no message");
                    }

                });
    }
}
