/*
 * Writes debug-level messages to the Android log under the caller's tag.
 */
package app.chat.send;

import android.util.Log;

/** The app's debug log. */
public class Logger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
