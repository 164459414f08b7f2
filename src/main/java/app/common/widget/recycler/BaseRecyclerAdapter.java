/*
 * Holds rows in data and inflates getLayoutId's layout for each view type, passing it to
 * createHolder. Each row is bound through the holder's bindData, and a click listener is set on
 * its itemView. itemClickListener is read only on a tap, so it may be set later or left null.
 */
package app.common.widget.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.client.core.main.common.widget.recycler.listener.OnItemClickListener;

/**
 * A list adapter whose subclass names each row's layout and holder; a tap on a row goes to
 * itemClickListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder<T>> {
    public final List<T> data = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    public abstract BaseRecyclerHolder<T> createHolder(View view, int viewType);

    public abstract int getLayoutId(int viewType);

    public void setData(List<T> items) {
        // Copies items into the adapter's own list, so later changes to items don't reach it. A
        // null items throws.
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseRecyclerHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder<T> holder, int position) {
        T item = data.get(position);
        holder.bindData(item, position);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read at tap time with getAdapterPosition, so it follows rows
                // that moved after binding.
                itemClickListener.onItemClick(v, holder.getAdapterPosition(), item, getItemViewType(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
