/*
 * Holds the views of the avatar upload screen, each looked up by id once when the binding is made.
 * Unlike the bindings that take only an inflater, inflate here accepts a parent and an attach
 * flag.
 */
package com.selvidor.findupro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;

/** Views of the activity_upload_avatar layout. */
public final class ActivityUploadAvatarBinding implements ViewBinding {
    public final View root;
    public final ImageView ivBackUp;
    public final ImageView ivPortrait;
    public final TextView tvUploadPortrait;

    private ActivityUploadAvatarBinding(View root) {
        this.root = root;
        ivBackUp = root.findViewById(R.id.iv_backUp);
        ivPortrait = root.findViewById(R.id.iv_portrait);
        tvUploadPortrait = root.findViewById(R.id.tv_upload_portrait);
    }

    /**
     * When parent is given and attachToParent is true, inflate returns the parent. root and
     * getRoot are then the parent, not the layout's own top view, but the lookups still find the
     * views inside it.
     */
    public static ActivityUploadAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ActivityUploadAvatarBinding(inflater.inflate(R.layout.activity_upload_avatar, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
