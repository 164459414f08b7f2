package app.client.android.core.common.util;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

import app.client.core.main.event.LogoutEvent;

/** Sends a signed-out user back to sign-in: MainActivity logs out on LogoutEvent. */
public class LoginNavigator {
    private static final LoginNavigator INSTANCE = new LoginNavigator();

    public static LoginNavigator getInstance() {
        return INSTANCE;
    }

    public void relogin(Activity activity) {
        EventBus.getDefault().post(new LogoutEvent());
    }
}
