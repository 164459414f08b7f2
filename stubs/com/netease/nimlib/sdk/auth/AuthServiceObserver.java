// Stand-in for the NetEase IM SDK's AuthServiceObserver: sign-in state changes. An observer
// registered with true is called at once with the current state.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public interface AuthServiceObserver {
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
