/*
 * Inflates the visitors screen and finds its back button and list once by id.
 */
package com.app.client.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;

/** Views of the activity_visitor layout. */
public final class ActivityVisitorBinding implements ViewBinding {
    public final View root;
    public final ImageView ivBackUp;
    public final RecyclerView rvVisitor;

    /**
     * A missing id leaves its field null; the failure shows only on use.
     */
    private ActivityVisitorBinding(View root) {
        this.root = root;
        ivBackUp = root.findViewById(R.id.iv_backUp);
        rvVisitor = root.findViewById(R.id.rv_visitor);
    }

    public static ActivityVisitorBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root stays unattached until the caller places it.
        return new ActivityVisitorBinding(inflater.inflate(R.layout.activity_visitor, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
