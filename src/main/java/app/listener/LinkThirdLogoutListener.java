/*
 * Logs a sign-out message when the Google sign-out task completes, for the third-party link
 * screen.
 */
package app.listener;

import com.selvidor.findupro.android.mine.activity.LinkThirdActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.chat.send.Logger;

/**
 * 与第三方联系详情页：退出谷歌登录
 */
public class LinkThirdLogoutListener implements OnCompleteListener<Void> {
    public LinkThirdLogoutListener(LinkThirdActivity activity) {

    }

    @Override
    public void onComplete(Task<Void> task) {
        // The task is not inspected, so the message is logged whether the task succeeded or
        // failed.
        Logger.log("LockUGoogleLoginUtils", "loginOutSuccess");
    }
}
