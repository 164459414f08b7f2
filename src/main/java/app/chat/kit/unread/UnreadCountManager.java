package app.chat.kit.unread;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The total of unread received messages, told to its listeners (the tab badge) when it changes. */
public class UnreadCountManager {
    public interface OnUnreadChangeListener {
        void onUnreadChange(int count);
    }

    private static final UnreadCountManager INSTANCE = new UnreadCountManager();

    public static UnreadCountManager get() {
        return INSTANCE;
    }

    public int count;
    private final List<OnUnreadChangeListener> listeners = new CopyOnWriteArrayList<>();

    public void addUnreadListener(OnUnreadChangeListener listener) {
        listeners.add(listener);
    }

    public void removeUnreadListener(OnUnreadChangeListener listener) {
        listeners.remove(listener);
    }

    /** Counts again from IM's conversations. */
    public void update() {
        count = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        for (OnUnreadChangeListener listener : listeners) {
            listener.onUnreadChange(count);
        }
    }
}
