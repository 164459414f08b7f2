/*
 * Shared flag for whether a call screen is showing.
 */
package app.chat.main.video.call.state;

/** Whether a call screen is up; set by the call screen while it lives. */
public class CallStateManager {
    public static class Holder {
        public static final CallStateManager INSTANCE = new CallStateManager();
    }

    /**
     * Volatile, so a write from one thread is seen by isCalling on any other thread.
     */
    public volatile boolean inCall;

    public boolean isCalling() {
        return inCall;
    }
}
