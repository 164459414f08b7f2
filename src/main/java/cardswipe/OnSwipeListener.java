/*
 * The callbacks a card stack fires in order: the start, repeated swiping, swiped, then cleared
 * once the list is empty.
 */
package cardswipe;

import androidx.recyclerview.widget.RecyclerView;

/** What a card deck's swipes report; direction is ItemTouchHelper.LEFT or RIGHT. */
public interface OnSwipeListener<T> {
    void onSwiping(RecyclerView.ViewHolder viewHolder, float dX, int direction);

    void onSwiped(RecyclerView.ViewHolder viewHolder, T data, int pos);

    /** The last card is gone. */
    void onCleared();

    void onSwipeStart(int pos);
}
