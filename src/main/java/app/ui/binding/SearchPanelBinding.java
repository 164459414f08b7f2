/*
 * Groups a search panel's edit field, list, empty layout and two nested bindings. The constructor
 * stores every argument, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchPanelBinding implements ViewBinding {
    /**
     * This root field is named root rather than rootView, and getRoot reads it.
     */
    public final LinearLayout root;
    public final EditText searchEdit;
    /**
     * These are binding objects rather than views, so their views are reached through them and not
     * as fields of this class.
     */
    public final InnerPanelBinding innerPanel;
    public final NestedLayoutBinding footerPanel;
    public final LinearLayout emptyLayout;
    public final RecyclerView recyclerView;

    public SearchPanelBinding(LinearLayout rootView, EditText editText,
                              InnerPanelBinding innerPanelBinding, NestedLayoutBinding nestedLayoutBinding, LinearLayout linearLayout, RecyclerView recyclerView) {
        this.root = rootView;
        this.searchEdit = editText;
        this.innerPanel = innerPanelBinding;
        this.footerPanel = nestedLayoutBinding;
        this.emptyLayout = linearLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
