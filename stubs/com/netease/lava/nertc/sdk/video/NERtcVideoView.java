// Stand-in for the NetEase RTC engine's NERtcVideoView: a plain black view where the engine would
// render a video stream. It keeps the scaling type and overlay flag it is given.
package com.netease.lava.nertc.sdk.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class NERtcVideoView extends View {
    private int scalingType;
    private boolean mediaOverlay;

    public NERtcVideoView(Context context) {
        this(context, null);
    }

    public NERtcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Both setters only store their value; nothing is drawn, unlike the SDK's renderer.
     */
    public void setZOrderMediaOverlay(boolean overlay) {
        mediaOverlay = overlay;
    }

    public void setScalingType(int scalingType) {
        this.scalingType = scalingType;
    }

    public void release() {
    }
}
