/*
 * Receives the outcome of a profile fetch. A success stores the profile in UserManager; onError
 * does nothing, and subclasses override either method to add their own handling.
 */
package app.client.core.main.common.util;

import com.selvidor.findupro.android.common.UserManager;

import app.remote.model.ArticleBean;

/** Stores a fetched profile; a failed fetch leaves the held one as it was. */
public class UserDataCallback {
    public final UserDataManager manager;

    public UserDataCallback(UserDataManager manager) {
        this.manager = manager;
    }

    public void onUserInfo(ArticleBean info) {
        UserManager.getInstance().setUserInfo(info);
    }

    public void onError(int code, String msg) {
    }
}
