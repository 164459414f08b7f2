/*
 * Link-click listener for system notices that holds the adapter it was created for.
 */
package app.adapter;

import app.util.OnLinkClickListener;

/**
 * 点击超链接
 */
public class SystemNotifyLinkHandler implements OnLinkClickListener {
    public final SystemNotifyAdapter adapter;

    public SystemNotifyLinkHandler(SystemNotifyAdapter adapter) {
        this.adapter = adapter;
    }
}
