/*
 * Logs a sign-out message when the Google sign-out task completes, for the user-info screen.
 */
package app.listener;

import com.selvidor.findupro.android.mine.activity.UserInfoActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.chat.send.Logger;

/**
 * 退出谷歌登录
 */
public class UserInfoLogoutListener implements OnCompleteListener<Void> {
    public UserInfoLogoutListener(UserInfoActivity activity) {

    }

    @Override
    public void onComplete(Task<Void> task) {
        // The task result is not checked, so failure logs the same message.
        Logger.log("LockUGoogleLoginUtils", "loginOutSuccess");
    }

}
