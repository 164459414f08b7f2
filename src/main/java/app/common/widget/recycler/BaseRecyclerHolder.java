/*
 * Subclasses find their views from the constructor's itemView and fill them in bindData.
 * BaseRecyclerAdapter calls bindData with the row's item and position on every bind.
 */
package app.common.widget.recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A row of a BaseRecyclerAdapter. */
public abstract class BaseRecyclerHolder<T> extends RecyclerView.ViewHolder {
    public BaseRecyclerHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bindData(T item, int position);
}
