package app.chat.main.util.permission;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * Runtime permissions, through Blankj's PermissionUtils: request(activity, callback, permissions)
 * answers at once when all are granted, else asks the user and answers with the outcome.
 */
public class PermissionManager {
    public static class Holder {
        public static final PermissionManager INSTANCE = new PermissionManager();
    }

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    public final Requester requester = new Requester();

    public static class Requester {
        public boolean isGranted(Activity activity, String permission) {
            return PermissionUtils.isGranted(permission);
        }

        /** callback may be null when only the prompt matters. */
        public void request(Activity activity, PermissionCallback callback, String[] permissions) {
            PermissionUtils.permission(permissions).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }

                @Override
                public void onDenied() {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            }).request();
        }
    }
}
