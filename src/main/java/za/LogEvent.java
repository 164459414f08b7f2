/*
 * Plain holder: fields are public, set directly, with no checks.
 */
package za;

/** An event of a screen for the app's log: page, action, code and message. */
public class LogEvent {
    public String page;
    public String action;
    public int code;
    public String message;
}
