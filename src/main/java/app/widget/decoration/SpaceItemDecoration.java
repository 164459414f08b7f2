/*
 * Adds the same pixel gap after every item in a RecyclerView.
 */
package app.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A gap of space pixels around each item's right and bottom. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Left and top stay 0, so with space 8 two neighbours sit 8px apart and the last column
        // also gets 8px on its right.
        outRect.set(0, 0, space, space);
    }
}
