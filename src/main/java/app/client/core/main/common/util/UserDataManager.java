/*
 * A singleton that loads the signed-in user's profile into UserManager. onResume fetches only when
 * UserManager holds no profile, and clearCache sets it to null so that the next onResume fetches
 * again. requestUserInfo subscribes an ApiCallback to the userSetting call. That callback forwards
 * a reply with num 0 to the given UserDataCallback as its data, and forwards any other reply or a
 * failure to that callback's onError, always on the main thread.
 */
package app.client.core.main.common.util;

import com.selvidor.findupro.android.common.UserManager;

import app.client.core.main.base.network.ApiCallback;
import app.network.api.ApiClient;
import app.remote.model.ArticleBean;
import app.remote.model.ResponsesBean;

/**
 * Keeps the user's own profile fresh: it is fetched from the server and held by UserManager.
 */
public class UserDataManager {
    private static final UserDataManager INSTANCE = new UserDataManager();

    public static UserDataManager getInstance() {
        return INSTANCE;
    }

    /** Forgets the held profile, so the next onResume fetches it again. */
    public void clearCache() {
        UserManager.getInstance().setUserInfo(null);
    }

    /** Fetches the profile when none is held. */
    public void onResume() {
        if (UserManager.getInstance().getUserInfo() == null) {
            requestUserInfo(toString(), new UserDataCallback(this));
        }
    }

    public void requestUserInfo(String tag, UserDataCallback callback) {
        ApiClient.instance.service.userSetting().subscribe(new ApiCallback<ResponsesBean<ArticleBean>>() {
            @Override
            public void onSuccess(ResponsesBean<ArticleBean> response) {
                // A success whose data is null stores null, so the next onResume fetches again.
                callback.onUserInfo(response.data);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }
}
