/*
 * Keeps one shared downloader that fetches a clip over OkHttp into cacheDir/video/<videoId>.
 * download marks the id as running, the HTTP callback writes the body to a .part file and renames
 * it into place, and finish hands the outcome to the main thread. There it clears the running mark
 * and calls every listener registered for that id; listeners stay registered until removeListener
 * drops them. The running set and the listener map are guarded by the instance lock.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import com.selvidor.findupro.android.base.App;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Fetches clips into the app's video cache, one file per video id; an id's listeners hear on the
 * main thread when its download ends.
 */
public class VideoDownloader {
    public interface OnDownloadListener {
        void onDownSuccess();

        void onDownFail();
    }

    private static final VideoDownloader INSTANCE = new VideoDownloader();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> downloading = new HashSet<>();
    /**
     * Per video id, listeners by caller key in the order added; adding again with the same key
     * replaces that caller's listener.
     */
    private final Map<String, Map<Object, OnDownloadListener>> listeners = new HashMap<>();

    public static VideoDownloader getInstance() {
        return INSTANCE;
    }

    public File getCacheDir() {
        return new File(App.instance.getCacheDir(), "video");
    }

    public synchronized boolean isDownloading(String videoId) {
        return downloading.contains(videoId);
    }

    public synchronized void addListener(String videoId, Object key, OnDownloadListener listener) {
        listeners.computeIfAbsent(videoId, id -> new LinkedHashMap<>()).put(key, listener);
    }

    public synchronized void removeListener(String videoId, Object key) {
        Map<Object, OnDownloadListener> waiting = listeners.get(videoId);
        // The id's entry is dropped once its last listener goes, so an empty map never lingers.
        if (waiting != null && waiting.remove(key) != null && waiting.isEmpty()) {
            listeners.remove(videoId);
        }
    }

    /** Fetches url into the cache as videoId, unless that download is running. */
    public synchronized void download(String url, String videoId) {
        // add returns false when the id is already running, so a second call for it starts no
        // request.
        if (!downloading.add(videoId)) {
            return;
        }
        File file = new File(getCacheDir(), videoId);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(videoId, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean done = false;
                // The body lands in a side file first, so the final name only appears once a
                // complete body has been written.
                File part = new File(file.getPath() + ".part");
                try (Response r = response) {
                    // A failed HTTP status, or a cache folder that cannot be made, leaves done
                    // false and reports failure.
                    if (r.isSuccessful() && (file.getParentFile().isDirectory() || file.getParentFile().mkdirs())) {
                        try (BufferedSink sink = Okio.buffer(Okio.sink(part))) {
                            sink.writeAll(r.body().source());
                        }
                        done = part.renameTo(file);
                    }
                } catch (IOException e) {
                    part.delete();
                }
                finish(videoId, done);
            }
        });
    }

    private void finish(String videoId, boolean done) {
        main.post(() -> {
            List<OnDownloadListener> waiting;
            synchronized (this) {
                downloading.remove(videoId);
                Map<Object, OnDownloadListener> map = listeners.get(videoId);
                // Listeners are copied under the lock and called outside it, so a listener may add
                // or remove listeners without disturbing the loop.
                waiting = map == null ? new ArrayList<>() : new ArrayList<>(map.values());
            }
            for (OnDownloadListener listener : waiting) {
                if (done) {
                    listener.onDownSuccess();
                } else {
                    listener.onDownFail();
                }
            }
        });
    }
}
