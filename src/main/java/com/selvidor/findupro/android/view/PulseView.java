/*
 * Draws three concentric white rings whose radius and opacity follow one animated fraction.
 * playAnimation resizes the view, drives fraction from 0 to 1 and invalidates on each frame.
 * onDraw turns that fraction into ring sizes and alphas. The caller's listener is attached to the
 * animator, so it hears the start and end of each run.
 */
package com.selvidor.findupro.android.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.common.util.DensityUtil;

/** Rings that spread from the centre and fade while two people are connected. */
public class PulseView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float fraction;

    public PulseView(Context context) {
        this(context, null);
    }

    public PulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    /**
     * Sizes the view to widthDp x heightDp and spreads the rings once over duration ms; answers the
     * running animator.
     */
    public ValueAnimator playAnimation(int widthDp, int heightDp, long duration, Animator.AnimatorListener listener) {
        // getLayoutParams must not be null here, so the view needs a parent or params set before
        // this call.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = DensityUtil.dp2px(getContext(), widthDp);
        lp.height = DensityUtil.dp2px(getContext(), heightDp);
        setLayoutParams(lp);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        // Each frame stores the value and redraws; after the run, fraction stays at its last
        // value.
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(listener);
        animator.start();
        return animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Ring radii run from 60% to 100% of half the shorter side, and the stroke is a twentieth
        // of that half.
        float max = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStrokeWidth(max / 20);
        for (int i = 0; i < 3; i++) {
            // The rings sit a third of a cycle apart, and each wraps back to the inner edge. At
            // fraction 0.5, f is 0.5, 0.833 and 0.167 for i = 0, 1 and 2. Ring 0 then has radius
            // 0.8·max and alpha 127.
            float f = (fraction * 3 + i) % 3 / 3f;
            paint.setAlpha((int) (255 * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * (0.6f + 0.4f * f), paint);
        }
    }
}
