/*
 * Holds the views of the diamonds screen. Each one is looked up by id once, when the binding is
 * made. inflate builds the layout with no parent, so the activity uses getRoot as its content. A
 * field is null if the layout has no view with that id.
 */
package com.selvidor.findupro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;

/** Views of the activity_diamonds layout. */
public final class ActivityDiamondsBinding implements ViewBinding {
    public final View root;
    public final ImageView ivBackUp;
    public final RecyclerView rvDiamonds;

    private ActivityDiamondsBinding(View root) {
        this.root = root;
        ivBackUp = root.findViewById(R.id.iv_backUp);
        rvDiamonds = root.findViewById(R.id.rv_diamonds);
    }

    public static ActivityDiamondsBinding inflate(LayoutInflater inflater) {
        return new ActivityDiamondsBinding(inflater.inflate(R.layout.activity_diamonds, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
