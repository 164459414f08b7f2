// Stand-in for the NetEase IM SDK's NIMClient: init and the service look-up. All services are one
// ImCore talking to the IM replacement server named in options.serverConfig.defaultLink.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    // Starts afresh (signed out, empty store, no observers); with info it also signs in.
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        String base = options != null && options.serverConfig != null ? options.serverConfig.defaultLink : null;
        ImCore.reset(context, base);
        if (info != null) {
            ImCore.get().login(info);
        }
    }

    // For MsgService, MsgServiceObserve, AuthService, AuthServiceObserver, SignallingService,
    // SignallingServiceObserver.
    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(ImCore.get());
    }
}
