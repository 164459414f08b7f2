/*
 * Stores pending InfoCallbacks for the response handlers to take.
 */
package app.base.lib.core.net;

import java.util.HashMap;

import app.chat.main.service.InfoCallback;
import app.chat.main.service.SessionHolder;

/** Callbacks by the asking screen's key, then by the request's own tag. */
public class SessionHolderImpl implements SessionHolder {
    public final HashMap<String, HashMap<Object, InfoCallback>> callbacks = new HashMap<>();

    /** The callback kept for this request, now taken out; null if gone. */
    public InfoCallback take(String key, Object tag) {
        HashMap<Object, InfoCallback> forKey = callbacks.get(key);
        // remove both returns the entry and drops it, so a second reply for the same tag finds
        // null. An emptied inner map stays under its key.
        return forKey == null ? null : forKey.remove(tag);
    }
}
