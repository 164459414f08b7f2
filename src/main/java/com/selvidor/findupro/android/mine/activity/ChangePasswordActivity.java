/*
 * Lets a signed-in user change their password. onClick checks the three fields in order and stops
 * at the first problem with a toast. Only when all checks pass does it show loading and send the
 * current and confirmed passwords through the presenter. On success, the stored account is cleared
 * and the user is sent to sign in again; on failure, the message shown depends on the error code.
 */
package com.selvidor.findupro.android.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.common.UserManager;

import app.client.android.core.common.util.LoginNavigator;

import app.client.android.core.databinding.ChangePasswordBinding;
import app.client.android.core.mine.presenter.ChangePasswordPresenter;
import app.client.android.core.mine.presenter.ChangePasswordPresenterImpl;
import app.client.android.core.mine.presenter.ChangePasswordView;
import app.client.core.main.ui.mvp.BaseActivity;
import app.im.util.WindowUtils;
import app.remote.request.ChangePwdRequest;

public class ChangePasswordActivity extends BaseActivity<ChangePasswordBinding, ChangePasswordPresenter> implements ChangePasswordView, View.OnClickListener {

    public ChangePasswordActivity() {
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ChangePasswordBinding createViewBinding() {
        return ChangePasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // The presenter's constructor registers itself as this screen's presenter, which fills the
        // presenter field used in onClick.
        new ChangePasswordPresenterImpl(this);
    }

    @Override
    public void onPasswordChangeSuccess() {
        KeyboardUtils.hideSoftInput(binding.rootView);
        hideLoading();
        // The stored account is cleared before signing in again, so the old session is not
        // reused.
        UserManager.getInstance().clear();
        WindowUtils.showToast(getString(R.string.changepasswordsuccess));
        LoginNavigator.getInstance().relogin(this);
        finish();
    }

    @Override
    public void onPasswordChangeFailed(int errorCode) {
        hideLoading();
        // Error code 8 shows the wrong-current-password message, and every other code shows the
        // general failure message.
        if (errorCode == 8){
            WindowUtils.showToast(getString(R.string.oldPasswordError));
        }else {
            WindowUtils.showToast(getString(R.string.changePasswordFail));
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding.ivBackUp.setOnClickListener(this);
        binding.btSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final String password;
        switch (v.getId()) {
            case R.id.bt_save:
                // Every field is trimmed, so leading and trailing spaces never count toward the
                // password or its length.
                password = binding.etCurrentPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    WindowUtils.showToast(getString(R.string.please_enter_current_password));
                    break;
                }
                String newpwd = binding.etNewPassword.getText().toString().trim();
                if (TextUtils.isEmpty(newpwd)) {
                    WindowUtils.showToast(getString(R.string.please_enter_new_password));
                    break;
                }
                int newpwdLength = binding.etNewPassword.getText().toString().trim().length();
                // After trimming, the new password must be 6 to 15 characters. For example, 5
                // characters is refused and 15 is accepted.
                if (newpwdLength < 6 || newpwdLength > 15) {
                    WindowUtils.showToast(R.string.pwb_rules);
                    break;
                }
                String confpwd = binding.etConfirm.getText().toString().trim();
                // An empty confirmation only shows a toast, and the method then reaches the break
                // below without sending anything.
                if (TextUtils.isEmpty(confpwd)) {
                    WindowUtils.showToast(getString(R.string.please_confirm_new_password));
                } else{
                    if (!TextUtils.equals(newpwd, confpwd)){
                        WindowUtils.showToast(getString(R.string.notMatch));
                        break;
                    }
                    showLoading();
                    // The confirmation is sent as the new password. The equality check above
                    // guarantees it matches newpwd at this point.
                    ChangePwdRequest changePasswordRequest = new ChangePwdRequest(password, confpwd);
                    presenter.changePassword(changePasswordRequest);
                }
                break;
            case R.id.iv_backUp:
                // The soft keyboard is hidden before the screen finishes.
                KeyboardUtils.hideSoftInput(binding.rootView);
                finish();
                break;
        }
    }
}
