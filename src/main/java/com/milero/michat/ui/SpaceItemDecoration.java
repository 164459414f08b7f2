/*
 * Adds gaps around the rows of a RecyclerView and paints the gap under each row. getItemOffsets
 * sets each row's spacing from its adapter position. onDraw runs before the rows are drawn and
 * fills the band below each visible child with the paint's color.
 */
package com.milero.michat.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces a list's rows: horizontal on both sides, vertical below each, top above the first and
 * bottom below the last (pixels); the gaps below rows are painted color.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal, vertical, top, bottom;
    private final Paint paint = new Paint();

    public SpaceItemDecoration(int horizontal, int vertical, int color, int top, int bottom) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.top = top;
        this.bottom = bottom;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With vertical 8, top 16 and bottom 24 in a list of 3: row 0 gets 16 above and 8 below,
        // row 1 gets 8 below, and row 2 gets 8 + 24 = 32 below. A one-row list gets both top and
        // bottom.
        outRect.set(horizontal, position == 0 ? top : 0, horizontal,
                vertical + (position == state.getItemCount() - 1 ? bottom : 0));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Only the vertical band is painted, so the extra bottom space and the horizontal
            // margins show the list's own background.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + vertical, paint);
        }
    }
}
