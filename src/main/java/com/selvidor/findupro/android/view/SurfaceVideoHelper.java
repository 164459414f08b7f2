// Stand-in for the user's own camera preview: a camera is a device, so a started preview paints
// the surface one flat colour instead of camera frames.
package com.selvidor.findupro.android.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Fills the holder's surface with one solid colour when a preview starts, and keeps a public
 * previewing flag for callers to read.
 */
public class SurfaceVideoHelper {
    private final SurfaceHolder holder;
    public boolean previewing;

    public SurfaceVideoHelper(SurfaceHolder holder, SurfaceView view, int width, int height) {
        this.holder = holder;
        // The surface buffer is fixed at width x height, whatever size the view is laid out at.
        holder.setFixedSize(width, height);
    }

    public void startPreview() {
        previewing = true;
        // lockCanvas returns null while the surface is not ready. The fill is then skipped, though
        // previewing still becomes true.
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.rgb(0x37, 0x47, 0x4f));
            holder.unlockCanvasAndPost(canvas);
        }
    }

    public void stopPreview() {
        // Only the flag is cleared; the painted colour stays on the surface.
        previewing = false;
    }
}
