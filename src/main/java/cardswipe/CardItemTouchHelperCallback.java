/*
 * Drives a card stack through ItemTouchHelper: only the card at layout position 0 gets swipe
 * flags, and dragging is off. While a swipe moves, onChildDraw tilts the top card and slides the
 * cards below up by the swipe's progress; when it completes, onSwiped removes the item from the
 * shared list, refreshes the adapter and reports to the optional listener.
 */
package cardswipe;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.selvidor.findupro.android.view.cardswipelayout.CardLayoutManager;

import java.util.List;

/**
 * Swipes the top card of a CardLayoutManager deck left or right (the layout manager starts the
 * swipe on a touch); a swiped card leaves the list, and the cards beneath move up as it goes.
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {
    public OnSwipeListener<T> listener;
    private final RecyclerView.Adapter<?> adapter;
    /**
     * Must be the adapter's own backing list; onSwiped removes from it and relies on
     * notifyDataSetChanged to show the change.
     */
    private final List<T> data;

    public CardItemTouchHelperCallback(RecyclerView.Adapter<?> adapter, List<T> data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag flags are always 0; swipe flags go only to the top card.
        return makeMovementFlags(0, viewHolder.getLayoutPosition() == 0 ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // false stops ItemTouchHelper's own gesture from starting swipes; one begins only through
        // startSwipe.
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // viewHolder is null when a swipe ends, so only the start is reported.
        if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_SWIPE && listener != null) {
            listener.onSwipeStart(viewHolder.getLayoutPosition());
        }
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int pos = viewHolder.getLayoutPosition();
        // pos is read before removal, so listeners learn where the item was.
        T removed = data.remove(pos);
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onSwiped(viewHolder, removed, pos);
            if (data.isEmpty()) {
                listener.onCleared();
            }
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // A zero width would divide by zero below.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE || recyclerView.getWidth() == 0) {
            return;
        }
        // With the default threshold of 0.5 and a width of 1000, progress reaches 1 at 500px; a dX
        // of -250 gives 0.5.
        float ratio = Math.min(1f, Math.abs(dX) / (recyclerView.getWidth() * getSwipeThreshold(viewHolder)));
        // The tilt follows dX: when dX equals the width, the card turns by MAX_ROTATION.
        viewHolder.itemView.setRotation(CardLayoutManager.MAX_ROTATION * dX / recyclerView.getWidth());
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int level = recyclerView.getChildLayoutPosition(child);
            if (level > 0) {
                // A card at level 2 with a ratio of 0.5 is placed at 1.5, halfway to the slot
                // above.
                CardLayoutManager.place(child, level - ratio);
            }
        }
        if (listener != null) {
            // A dX of 0 reports RIGHT.
            listener.onSwiping(viewHolder, dX, dX < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Views are recycled, so the tilt must be undone before the holder is reused.
        viewHolder.itemView.setRotation(0);
    }
}
