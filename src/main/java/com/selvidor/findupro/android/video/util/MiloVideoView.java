/*
 * Extends VideoView with rounded corners and a swappable controller view. Its own onLayout
 * replaces the parent's layout. Every child, including the controller, gets the same box, sized
 * from customWidth and customHeight where they are positive and centred in the view. The corner
 * radius and custom size are independent and may be set in any order before layout.
 */
package com.selvidor.findupro.android.video.util;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * The app's video view: rounded corners, an optional controller layer as its cover, and a video
 * box of customWidth x customHeight (when set) centred in the view, cropping what overflows.
 */
public class MiloVideoView<P> extends VideoView {
    public int customWidth;
    public int customHeight;
    private View controller;

    public MiloVideoView(Context context) {
        this(context, null);
    }

    public MiloVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The outline reads the view's current size on each call, so the rounded rectangle follows
     * resizes. Clipping to it trims children at the corners.
     */
    public void setCornner(int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void setVideoController(View controller) {
        // Removes the previous controller before adding the new one, so only one controller child
        // is present at a time.
        removeView(this.controller);
        this.controller = controller;
        addView(controller);
    }

    public void hideCover() {
        if (controller != null) {
            controller.setVisibility(GONE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // A width or height of zero or less falls back to the view's own size on that axis.
        int w = customWidth > 0 ? customWidth : right - left;
        int h = customHeight > 0 ? customHeight : bottom - top;
        // For example, in a 1080 x 600 view with customHeight 1920, t = (600 - 1920) / 2 = -660.
        // The child spans -660 to 1260, so its middle 600 px show.
        int l = (right - left - w) / 2;
        int t = (bottom - top - h) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is re-measured to exactly w x h right before layout, so it gets the same
            // box whatever its own layout parameters ask for.
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            child.layout(l, t, l + w, t + h);
        }
    }
}
