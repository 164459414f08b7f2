/*
 * Restarts the user's session from any screen: it broadcasts a logout, starts a new session, then
 * opens MainActivity.
 */
package app.client.android.core.common.util;

import android.app.Activity;

import com.selvidor.findupro.android.MainActivity;
import com.selvidor.findupro.android.base.App;

import org.greenrobot.eventbus.EventBus;

import app.client.core.main.event.LogoutEvent;

/**
 * Ends the old session (MainActivity logs out on LogoutEvent) and signs in again: there is no
 * sign-in screen, so the sign-in stand-in (App.startSession) runs and MainActivity opens, as after
 * the sign-up's last step.
 */
public class LoginNavigator {
    private static final LoginNavigator INSTANCE = new LoginNavigator();

    public static LoginNavigator getInstance() {
        return INSTANCE;
    }

    public void relogin(Activity activity) {
        // The logout goes out before startSession is called, and MainActivity opens last, started
        // from the calling activity.
        EventBus.getDefault().post(new LogoutEvent());
        App.instance.startSession();
        MainActivity.start(activity);
    }
}
