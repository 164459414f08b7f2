/*
 * Lays out every adapter item at once in wrapping rows and keeps a single vertical offset.
 * onLayoutChildren places all children shifted by scrolled and records contentHeight.
 * scrollVerticallyBy then uses contentHeight to clamp each scroll. Since all items stay attached,
 * nothing is recycled while scrolling.
 */
package com.selvidor.findupro.android.view;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * Lays items out in rows that wrap, from the start side (the right in a right-to-left layout),
 * and scrolls them vertically.
 */
public class RtlFlowLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Pixels scrolled down from the top, kept between 0 and contentHeight minus the view height.
     */
    private int scrolled;
    private int contentHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0, y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            // The wrap happens only when x > 0, so an item wider than the row still gets a row of
            // its own.
            if (x > 0 && x + w > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            // x counts from the start edge; in RTL the item's right edge sits x from the right
            // padding. With width 300, no padding, x 100 and w 50, left is 150.
            int left = rtl ? getWidth() - getPaddingRight() - x - w : getPaddingLeft() + x;
            layoutDecorated(child, left, y - scrolled, left + w, y - scrolled + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        contentHeight = y + rowHeight + getPaddingBottom();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The result keeps scrolled within [0, contentHeight - height]. With scrolled 0,
        // contentHeight 1000 and height 800, a dy of 500 moves 200. Content shorter than the view
        // moves 0.
        int delta = Math.max(-scrolled, Math.min(dy, contentHeight - getHeight() - scrolled));
        scrolled += delta;
        offsetChildrenVertical(-delta);
        return delta;
    }
}
