/*
 * Builds one Blankj request for the given permissions and starts it with request(); its
 * SimpleCallback forwards the granted or denied outcome to the caller's Callback, skipping the
 * forward when that is null.
 */
package e8;

import androidx.fragment.app.Fragment;

/**
 * Asks for runtime permissions for a fragment's screen, through Blankj's PermissionUtils; the
 * callback (may be null) hears whether all were granted.
 */
public class PermissionUtils {
    public interface Callback {
        void onDenied();

        void onGranted();
    }

    public static void request(Fragment host, Callback callback, String... permissions) {
        com.blankj.utilcode.util.PermissionUtils.permission(permissions)
                .callback(new com.blankj.utilcode.util.PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        if (callback != null) {
                            callback.onGranted();
                        }
                    }

                    @Override
                    public void onDenied() {
                        if (callback != null) {
                            callback.onDenied();
                        }
                    }
                })
                .request();
    }
}
