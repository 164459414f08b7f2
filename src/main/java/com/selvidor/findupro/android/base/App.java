/*
 * Starts the application. It stores itself in App.instance and initialises the utility library. It
 * sets up the IM SDK with the HTTP services' base URL as its default link and registers the custom
 * attachment parser. It then begins the session: startSession waits for the seeded sign-in, and
 * logs in to IM only if a user is signed in by then.
 */
package com.selvidor.findupro.android.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.selvidor.findupro.android.common.UserManager;

import app.base.http.ServiceFactory;
import app.chat.main.attachment.CustomAttachParser;
import signin.SeededSignIn;

/**
 * The application; App.instance is its context for code that holds none. At start it sets up the
 * IM SDK on the API server, signs in when no session is kept, and signs in to IM.
 */
public class App extends Application {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        SDKOptions options = new SDKOptions();
        options.serverConfig = new ServerAddresses();
        // The IM SDK's default link is the same base URL that the HTTP services use.
        options.serverConfig.defaultLink = ServiceFactory.BASE_URL;
        NIMClient.init(this, null, options);
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        startSession();
    }

    /** Signs in (the seeded account, off the main thread) if no session is kept, then to IM. */
    public void startSession() {
        if (!UserManager.getInstance().isSignedIn()) {
            Thread signIn = new Thread(() -> {
                try {
                    SeededSignIn.signIn();
                } catch (Exception e) {
                    // no server: the app stays signed out
                }
            });
            signIn.start();
            try {
                // join() blocks the calling thread, at start the main thread, until sign-in ends;
                // an interrupt ends the wait early and restores the interrupt flag.
                signIn.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Checked again because the sign-in may have failed; with no session, no IM login is
        // tried.
        if (UserManager.getInstance().isSignedIn()) {
            NIMClient.getService(AuthService.class).login(UserManager.getInstance().getLoginInfo());
        }
    }
}
