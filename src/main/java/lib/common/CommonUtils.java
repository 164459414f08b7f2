/*
 * report writes one line under tag: event "load", code 500 and message "timeout" give "load 500:
 * timeout".
 */
package lib.common;

import app.chat.send.Logger;

/** Reports an event or error of a screen to the log, with its code. */
public class CommonUtils {
    public static final CommonUtils INSTANCE = new CommonUtils();

    public void report(String tag, String event, int code, String message) {
        Logger.log(tag, event + " " + code + ": " + message);
    }
}
