package app.chat.main.common;

import com.selvidor.findupro.android.base.App;

/** Texts of the app's resources for code that holds no context. */
public class Strings {
    public static String get(int id) {
        return App.instance.getString(id);
    }
}
