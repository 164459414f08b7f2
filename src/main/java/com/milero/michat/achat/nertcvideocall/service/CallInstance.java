/*
 * Holds the call set-up shared by the call code in one eagerly made instance. init stores the app
 * context, the UI listener and the call engine. reset re-reads whether overlay permission is
 * granted into floatPermission.
 */
package com.milero.michat.achat.nertcvideocall.service;

import android.content.Context;

import com.lzf.easyfloat.permission.PermissionUtils;

import app.chat.kit.call.rtc.api.UiCallListener;
import app.chat.main.call.video.api.NertcVideoCall;

/** The call set-up: the app context, the screens' listener, the call engine, the overlay permission. */
public class CallInstance {
    private static final CallInstance INSTANCE = new CallInstance();

    public static CallInstance getInstance() {
        return INSTANCE;
    }

    public Context context;
    public UiCallListener listener;
    public NertcVideoCall call;
    /** Whether a call may shrink to a floating window. */
    public boolean floatPermission;

    public void init(Context context, UiCallListener listener, NertcVideoCall call) {
        this.context = context;
        this.listener = listener;
        this.call = call;
    }

    /** Reads the overlay permission again; a call screen does so as it comes and goes. */
    public void reset() {
        // Before init there is no context, so the flag keeps its last value, which is false at
        // first.
        if (context != null) {
            floatPermission = PermissionUtils.checkPermission(context);
        }
    }
}
