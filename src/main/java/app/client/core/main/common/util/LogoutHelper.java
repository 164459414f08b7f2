/*
 * Signs out in a fixed order: the IM SDK session first, then the stored user, then finishAffinity
 * closes the given activity and those below it in its task.
 */
package app.client.core.main.common.util;

import android.app.Activity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.selvidor.findupro.android.common.UserManager;

/** Signs the user out of the app and of IM, and closes the app's screens. */
public class LogoutHelper {
    private static final LogoutHelper INSTANCE = new LogoutHelper();

    public static LogoutHelper getInstance() {
        return INSTANCE;
    }

    public void logout(Activity activity) {
        NIMClient.getService(AuthService.class).logout();
        UserManager.getInstance().clear();
        activity.finishAffinity();
    }
}
