/*
 * A single lazily made instance, created under the class lock on the first getInstance; the
 * context is not stored.
 */
package v9;

import android.content.Context;

/**
 * The card videos' source. Clips play from their own address here: no caching proxy runs on the
 * device, so there is nothing to preload into.
 */
public class DataHelper {
    private static DataHelper instance;

    public static synchronized DataHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DataHelper();
        }
        return instance;
    }

    public void preload(String url, int position) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
