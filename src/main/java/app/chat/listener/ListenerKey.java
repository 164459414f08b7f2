package app.chat.listener;

/** Where a send's listener is kept: registry, tag and key; page names the sending screen. */
public class ListenerKey {
    public final ListenerRegistry registry;
    public final String tag;
    public final Object key;
    public final String pageName;

    public ListenerKey(ListenerRegistry registry, String tag, Object key, String pageName) {
        this.registry = registry;
        this.tag = tag;
        this.key = key;
        this.pageName = pageName;
    }

    public ListenerRegistry.Listener take() {
        return registry.take(tag, key);
    }
}
