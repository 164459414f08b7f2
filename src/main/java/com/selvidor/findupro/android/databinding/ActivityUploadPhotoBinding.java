/*
 * Holds the views of the album upload screen: the back button, and a MiloRefreshLayout around the
 * album list. Each is looked up by id once, when the binding is made. inflate accepts a parent and
 * an attach flag.
 */
package com.selvidor.findupro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.common.view.MiloRefreshLayout;

/** Views of the activity_upload_photo layout. */
public final class ActivityUploadPhotoBinding implements ViewBinding {
    public final View root;
    public final ImageView ivBackUp;
    public final MiloRefreshLayout miloRefreshLayout;
    public final RecyclerView rvAlbum;

    private ActivityUploadPhotoBinding(View root) {
        this.root = root;
        ivBackUp = root.findViewById(R.id.iv_backUp);
        miloRefreshLayout = root.findViewById(R.id.milo_refresh_layout);
        rvAlbum = root.findViewById(R.id.rv_album);
    }

    /**
     * When parent is given and attachToParent is true, inflate returns the parent, so root is the
     * parent rather than the layout's top view. The lookups still find the views inside it.
     */
    public static ActivityUploadPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ActivityUploadPhotoBinding(inflater.inflate(R.layout.activity_upload_photo, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
