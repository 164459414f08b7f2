package app.chat.main.util.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Runtime permissions: request(activity, callback, permissions) answers at once when all are
 * granted, else asks the user through a headless fragment and answers with the outcome.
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
            return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }

        /** callback may be null when only the prompt matters. */
        public void request(Activity activity, PermissionCallback callback, String[] permissions) {
            boolean granted = true;
            for (String permission : permissions) {
                granted &= isGranted(activity, permission);
            }
            if (granted || !(activity instanceof FragmentActivity)) {
                if (callback != null) {
                    callback.onResult(granted);
                }
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.callback = callback;
            Bundle args = new Bundle();
            args.putStringArray("permissions", permissions);
            fragment.setArguments(args);
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permissions").commitAllowingStateLoss();
        }
    }

    public static class RequestFragment extends Fragment {
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(requireArguments().getStringArray("permissions"), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] results) {
            boolean granted = results.length > 0;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                callback.onResult(granted);
            }
        }
    }
}
