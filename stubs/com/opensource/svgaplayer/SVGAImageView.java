// Stand-in for the SVGA player's SVGAImageView: an ImageView that "plays" its SVGADrawable by
// waiting one second per loop, then calls the callback's onFinished (loops 0 plays until
// stopAnimation, which also calls onFinished).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private static final long LOOP_MS = 1000;

    private int loops;
    private SVGACallback callback;
    private boolean animating;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = this::stopAnimation;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /**
     * Unlike the library, no frames are drawn and onStep and onRepeat are never called; a run
     * simply ends through stopAnimation after loops seconds.
     */
    public void startAnimation() {
        handler.removeCallbacks(finish);
        animating = true;
        if (loops > 0) {
            handler.postDelayed(finish, loops * LOOP_MS);
        }
    }

    public void stopAnimation() {
        handler.removeCallbacks(finish);
        if (!animating) {
            return;
        }
        animating = false;
        if (callback != null) {
            callback.onFinished();
        }
    }
}
