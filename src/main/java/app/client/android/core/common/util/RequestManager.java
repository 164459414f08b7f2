/*
 * Groups cancellable requests by a screen tag and disposes each group as a whole.
 */
package app.client.android.core.common.util;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Requests kept under the tag of the screen that made them, so that the screen can cancel them all
 * when it goes.
 */
public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    private final Map<String, CompositeDisposable> requests = new HashMap<>();

    /**
     * Synchronized with cancel. The first add for a tag creates that tag's group.
     */
    public synchronized void add(String tag, Disposable request) {
        CompositeDisposable list = requests.get(tag);
        if (list == null) {
            list = new CompositeDisposable();
            requests.put(tag, list);
        }
        list.add(request);
    }

    public synchronized void cancel(String tag) {
        // The group is removed before it is disposed, so a later add under the same tag starts a
        // fresh group rather than landing in a disposed one. An unknown tag does nothing.
        CompositeDisposable list = requests.remove(tag);
        if (list != null) {
            list.dispose();
        }
    }
}
