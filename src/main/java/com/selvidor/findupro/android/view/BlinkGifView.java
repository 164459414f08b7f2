/*
 * Makes an image blink by animating its alpha from 1 to 0.3 and back. setLoop and setLoopCount
 * only record settings, and they take effect on the next play. play always replaces any running
 * animator. After setLifecycleOwner, the owner's destroy event stops the animation and detaches
 * the observer.
 */
package com.selvidor.findupro.android.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * An image that blinks like a short animated GIF: one loop is LOOP_MS long; it plays once, a set
 * number of loops, or until its lifecycle owner is destroyed.
 */
public class BlinkGifView extends AppCompatImageView implements LifecycleEventObserver {
    private static final long LOOP_MS = 600;
    private boolean loop;
    private int loopCount = 1;
    private ObjectAnimator animator;

    public BlinkGifView(Context context) {
        this(context, null);
    }

    public BlinkGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        // The view must be attached to an owner this way for the destroy handling in
        // onStateChanged to run.
        owner.getLifecycle().addObserver(this);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public long getDuration() {
        return LOOP_MS * loopCount;
    }

    public void play() {
        // Cancelling first keeps two animators from driving alpha at once; a cancelled animator
        // leaves alpha where it stopped.
        stop();
        animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.3f, 1f).setDuration(LOOP_MS);
        // The repeat count is the number of extra passes after the first. A loopCount of 3 gives 2
        // repeats, so three 600 ms passes take 1800 ms, the same as getDuration.
        animator.setRepeatCount(loop ? ValueAnimator.INFINITE : loopCount - 1);
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            stop();
            // Removing the observer after destroy means the owner's lifecycle no longer refers to
            // this view.
            owner.getLifecycle().removeObserver(this);
        }
    }
}
