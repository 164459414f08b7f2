/*
 * Finds the back button and list of one inflated layout once, and keeps them as fields beside the
 * root view.
 */
package app.client.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;

/** Views of the activity_blocked_list layout. */
public final class BlockedListBinding implements ViewBinding {
    public final View root;
    public final ImageView ivBackUp;
    public final RecyclerView rvBlockList;

    private BlockedListBinding(View root) {
        this.root = root;
        ivBackUp = root.findViewById(R.id.iv_backUp);
        rvBlockList = root.findViewById(R.id.rv_block_list);
    }

    public static BlockedListBinding inflate(LayoutInflater inflater) {
        // With no parent given, the root is not attached here; the activity attaches it when it
        // sets its content.
        return new BlockedListBinding(inflater.inflate(R.layout.activity_blocked_list, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
