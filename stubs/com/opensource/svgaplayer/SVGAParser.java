// Stand-in for the SVGA player's SVGAParser: nothing is fetched or decoded; a parse completes on
// the main looper with an empty SVGAVideoEntity.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {

    public SVGAParser(Context context) {
    }

    /**
     * Ignores the URL and never calls onError, unlike the library, which downloads and decodes the
     * file.
     */
    public void decodeFromURL(URL url, ParseCompletion callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(new SVGAVideoEntity()));
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
