/*
 * A plain SurfaceView; the one-argument constructor passes null attributes to the two-argument
 * one.
 */
package com.selvidor.findupro.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** The surface the user's own camera preview is drawn on. */
public class MeSurfaceView extends SurfaceView {
    public MeSurfaceView(Context context) {
        this(context, null);
    }

    public MeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
