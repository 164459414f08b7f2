package app.im.util;

import android.widget.Toast;

import com.selvidor.findupro.android.base.App;

/**
 * The app's UI helpers shared by its screens: toasts.
 */
public class WindowUtils {
    public static void showToast(String text) {
        Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int textRes) {
        showToast(App.instance.getString(textRes));
    }
}
