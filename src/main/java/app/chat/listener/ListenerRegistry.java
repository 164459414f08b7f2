package app.chat.listener;

import java.util.HashMap;

/** Listeners of sends in flight, by the sending helper's tag, then by each send's own key. */
public class ListenerRegistry {
    public static class Holder {
        public static final ListenerRegistry INSTANCE = new ListenerRegistry();
    }

    public interface Listener {
        /** success: the message may be relayed to content, an IM account. */
        void onSendCompleted(boolean success, String content);

        void onCancel();
    }

    public final HashMap<String, HashMap<Object, Listener>> listeners = new HashMap<>();

    /** The listener kept under tag and key, now taken out; null if gone. */
    public Listener take(String tag, Object key) {
        HashMap<Object, Listener> forTag = listeners.get(tag);
        return forTag == null ? null : forTag.remove(key);
    }
}
