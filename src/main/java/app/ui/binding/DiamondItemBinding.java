/*
 * Wraps a diamond item view that is already inflated and looks up its three text views once, so an
 * adapter avoids repeated findViewById.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;

/** Views of the item_rv_diamonds_act layout. */
public final class DiamondItemBinding implements ViewBinding {
    public final View root;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView tagText;

    /**
     * A missing id leaves that field null; nothing fails until the field is used.
     */
    private DiamondItemBinding(View root) {
        this.root = root;
        nameText = root.findViewById(R.id.tv_diamond_name);
        priceText = root.findViewById(R.id.tv_diamond_price);
        tagText = root.findViewById(R.id.tv_diamond_tag);
    }

    public static DiamondItemBinding bind(View view) {
        return new DiamondItemBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
