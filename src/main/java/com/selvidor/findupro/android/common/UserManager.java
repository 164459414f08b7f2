/*
 * Keeps the signed-in state in the private "user" preferences file. saveSession writes the user
 * id, IM account and token, the profile is stored as Gson JSON, and clear wipes the whole file.
 * Every getter reads the preferences again on each call, so values written with apply are seen by
 * the next call in the same process. Being signed in depends only on a stored user id.
 */
package com.selvidor.findupro.android.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.selvidor.findupro.android.base.App;

import app.remote.model.ArticleBean;
import core.model.UserBean;

/**
 * The signed-in user: the session a sign-in stores (user id, IM account and token), the user's
 * own profile, and the per-user flags. Kept in the app's preferences.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private static final Gson GSON = new Gson();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * App.instance must already be set. isSignedIn checks it before reading, so it is the only
     * method here that can run without it.
     */
    private SharedPreferences prefs() {
        return App.instance.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public void saveSession(String userId, String account, String imToken) {
        prefs().edit().putString("userId", userId).putString("account", account)
                .putString("imToken", imToken).apply();
    }

    public boolean isSignedIn() {
        return App.instance != null && getUserId() != null;
    }

    public String getUserId() {
        return prefs().getString("userId", null);
    }

    public String getAccount() {
        return prefs().getString("account", null);
    }

    public String getImToken() {
        return prefs().getString("imToken", null);
    }

    /** The IM sign-in of the session. */
    public LoginInfo getLoginInfo() {
        // Null when no user id is stored. The account and token are read as they are and may
        // themselves be null.
        return isSignedIn() ? new LoginInfo(getAccount(), getImToken()) : null;
    }

    /** The user's own profile as the server last sent it; null before the first answer. */
    public ArticleBean getUserInfo() {
        String json = prefs().getString("userInfo", null);
        return json == null ? null : GSON.fromJson(json, ArticleBean.class);
    }

    public void setUserInfo(ArticleBean info) {
        // Passing null clears the stored profile, so getUserInfo then returns null again.
        prefs().edit().putString("userInfo", info == null ? null : GSON.toJson(info)).apply();
    }

    public boolean isGuideShown() {
        return prefs().getBoolean("guideShown", false);
    }

    public void setGuideShown(boolean shown) {
        prefs().edit().putBoolean("guideShown", shown).apply();
    }

    /** Signs out: the session and everything kept for the user go. */
    public void clear() {
        // Also removes guideShown and the profile, because every key is kept in this one file.
        prefs().edit().clear().apply();
    }

    /** The user as the chat shows them. */
    public UserBean getMyInfo() {
        UserBean me = new UserBean();
        // The chat identity is built from the stored user id and IM account. The avatar comes from
        // the profile's cover and stays null until a profile has been saved.
        me.userId = getUserId();
        me.yxId = getAccount();
        ArticleBean info = getUserInfo();
        me.avatar = info != null ? info.cover : null;
        return me;
    }
}
