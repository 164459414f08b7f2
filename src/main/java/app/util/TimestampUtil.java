/*
 * Reads the wall clock; a device time change moves it.
 */
package app.util;

public class TimestampUtil {
    /** Now, in milliseconds since the epoch, as the records send it. */
    public static String now() {
        return String.valueOf(System.currentTimeMillis());
    }
}
