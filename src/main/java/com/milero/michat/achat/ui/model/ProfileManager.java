/*
 * Gives the signed-in user's numeric user id as the RTC uid used in calls.
 */
package com.milero.michat.achat.ui.model;

import com.selvidor.findupro.android.common.UserManager;

/** The signed-in user as the calls know them: their RTC uid is their numeric user id. */
public class ProfileManager {
    private static final ProfileManager INSTANCE = new ProfileManager();

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public long getUid() {
        String userId = UserManager.getInstance().getUserId();
        // A null user id gives 0; a non-numeric one throws NumberFormatException.
        return userId == null ? 0 : Long.parseLong(userId);
    }
}
