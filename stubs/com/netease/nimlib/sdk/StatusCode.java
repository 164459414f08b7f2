// Stand-in for the NetEase IM SDK's StatusCode: the sign-in state reported to
// AuthServiceObserver.observeOnlineStatus observers.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    NET_BROKEN,
    LOGINING,
    LOGINED,
    // the server refused the account or token
    PWD_ERROR;

    // True where signing in again with the same credentials would not help.
    public boolean wontAutoLogin() {
        // Only PWD_ERROR counts here; the SDK also counts KICKOUT and FORBIDDEN.
        return this == PWD_ERROR;
    }
}
