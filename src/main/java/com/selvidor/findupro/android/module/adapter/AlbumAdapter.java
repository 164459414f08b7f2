/*
 * Backs the album grid. setData swaps the whole list and redraws, and the item count always equals
 * the list's size. onBindViewHolder draws index 0 as the add tile and the rest as rounded photos.
 * Each click forwards the list entry at that position, together with ACTION_CLICK, to the single
 * listener.
 */
package com.selvidor.findupro.android.module.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvidor.findupro.android.R;

import java.util.ArrayList;
import java.util.List;

import app.common.util.DensityUtil;
import app.common.util.image.ImageLoader;
import app.remote.model.PhotoBean;

/** The album grid: position 0 is the add tile, the photos follow. */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.Holder> {
    /**
     * The only action value this adapter ever passes to onItemClick.
     */
    public static final int ACTION_CLICK = 0;

    public interface OnItemClickListener {
        void onItemClick(View view, int action, Object data, int position);
    }

    public final Activity activity;
    public List<PhotoBean> data = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public AlbumAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list rather than a copy; a null list shows as zero items through
     * getItemCount.
     */
    public void setData(List<PhotoBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Entry 0 of data is still counted and passed on click, but its URL is never drawn; the
        // add icon replaces it.
        if (position == 0) {
            holder.photo.setImageResource(R.mipmap.album_add);
        } else {
            // The corner radius is 6 dp converted to pixels for the activity's screen density.
            ImageLoader.loadRoundImage(activity, data.get(position).url, holder.photo, R.mipmap.edit_info_photo_placeholder,
                    R.mipmap.edit_info_photo_placeholder, DensityUtil.dp2px(activity, 6));
        }
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The click hands over data.get(position), so position 0 delivers whatever entry
                // sits first in the list.
                onItemClickListener.onItemClick(v, ACTION_CLICK, data.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView photo;

        Holder(View view) {
            super(view);
            photo = view.findViewById(R.id.iv_album_photo);
        }
    }
}
