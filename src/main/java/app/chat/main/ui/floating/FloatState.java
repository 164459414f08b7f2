/*
 * Shared record of one call screen waiting to be restored; clear resets both fields in one call.
 */
package app.chat.main.ui.floating;

/** A call screen sent to the back without a floating window, to bring back once it may float. */
public class FloatState {
    public static class Holder {
        public static final FloatState instance = new FloatState();
    }

    public boolean needRestore;
    public Class<?> restoreActivity;

    public void clear() {
        needRestore = false;
        restoreActivity = null;
    }
}
