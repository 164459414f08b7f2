/*
 * Lays out up to SHOW_COUNT cards centred on one another, rebuilt from the adapter's first items
 * on every layout. The top card's touches go to an ItemTouchHelper, which owns the swipe itself.
 * place sets a card's scale and downward offset from its depth alone. Because it is public and
 * static, other code can apply in-between depths while a card moves.
 */
package com.selvidor.findupro.android.view.cardswipelayout;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A deck: the first SHOW_COUNT cards lie on one another, the top one (position 0) drawn last and
 * each one beneath a little smaller and lower. A touch on the top card starts its swipe.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {
    public static final int SHOW_COUNT = 3;
    /**
     * Each level down shrinks a card by 5% of full size and lowers it by 5% of its height.
     */
    public static final float SCALE_GAP = 0.05f;
    public static final float MAX_ROTATION = 15f;
    private final RecyclerView recyclerView;
    private final ItemTouchHelper touchHelper;

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper touchHelper) {
        this.recyclerView = recyclerView;
        this.touchHelper = touchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // Cards are added from the deepest up, so position 0 is added last and drawn on top. With
        // two items, only positions 1 and 0 are laid out.
        for (int position = Math.min(getItemCount(), SHOW_COUNT) - 1; position >= 0; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            int width = getDecoratedMeasuredWidth(card);
            int height = getDecoratedMeasuredHeight(card);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(card, left, top, left + width, top + height);
            place(card, position);
            // Listeners are reset on every layout, so only the card now at position 0 starts a
            // swipe on touch-down, and a recycled card loses its old listener. Returning false
            // lets the event go on to the card's own handling.
            card.setOnTouchListener(position > 0 ? null : (v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    touchHelper.startSwipe(recyclerView.getChildViewHolder(v));
                }
                return false;
            });
        }
    }

    /** Sizes and lowers a card for its level in the deck, 0 being the top; fractions while the top one leaves. */
    public static void place(View card, float level) {
        // Level 2 gives scale 0.9 and a drop of 10% of the height; level 0.5 gives 0.975 and 2.5%.
        // getHeight is the laid-out height, so this must run after layout, as it does above.
        float scale = 1 - SCALE_GAP * level;
        card.setScaleX(scale);
        card.setScaleY(scale);
        card.setTranslationY(card.getHeight() * SCALE_GAP * level);
    }
}
