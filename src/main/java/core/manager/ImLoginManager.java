/*
 * Starts an IM SDK login with the given account and token; the result arrives later through
 * callback, not from this call.
 */
package core.manager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/** Signs in to IM again with the session's account and token. */
public class ImLoginManager {
    public static void login(String account, String token, RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token)).setCallback(callback);
    }
}
