/*
 * A ViewPager that ignores all touch input and jumps straight to a page without animating.
 */
package com.selvidor.findupro.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The main screen's pager: its pages change only through the tab bar, never by a swipe.
 */
public class MiLoViewPager extends ViewPager {
    public MiLoViewPager(Context context) {
        super(context);
    }

    public MiLoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Refusing both intercept and touch means no swipe can move the pager, so pages change only
     * through setCurrentItem.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Every one-argument call becomes a jump with smooth scroll off, so no sliding animation
     * plays.
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
