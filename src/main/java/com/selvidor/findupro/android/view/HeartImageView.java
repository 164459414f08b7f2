/*
 * Clips whatever the image view draws to a heart outline, which is rebuilt from the view's size on
 * each size change and applied as a clip around the normal image drawing.
 */
package com.selvidor.findupro.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image cut to a heart. */
public class HeartImageView extends AppCompatImageView {
    private final Path heart = new Path();

    public HeartImageView(Context context) {
        this(context, null);
    }

    public HeartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        heart.reset();
        // Both lobes start at the dip, 30% down the centre line, and end at the bottom tip.
        // Control points outside the bounds round the lobes. For w = 100 and h = 100, the left
        // lobe runs from (50,30) through (15,-10) and (-25,45) to (50,100).
        heart.moveTo(w / 2f, h * 0.3f);
        heart.cubicTo(w * 0.15f, -h * 0.1f, -w * 0.25f, h * 0.45f, w / 2f, h);
        heart.moveTo(w / 2f, h * 0.3f);
        heart.cubicTo(w * 0.85f, -h * 0.1f, w * 1.25f, h * 0.45f, w / 2f, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the clip from reaching anything the canvas draws after this view.
        canvas.save();
        canvas.clipPath(heart);
        super.onDraw(canvas);
        canvas.restore();
    }
}
