/*
 * Inflates fragment_hot and wraps six child views. Unlike bindings that stop at the first missing
 * id, it passes each findViewById result straight to the constructor, so a field is null when the
 * layout lacks that id. The constructor stores every argument as given, and getRoot returns the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.common.view.MiloRefreshLayout;
import com.selvidor.findupro.android.common.view.PageStateView;

public final class RefreshPageBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final MiloRefreshLayout refreshLayout;
    public final PageStateView pageState;
    public final ImageView imageView;
    public final LinearLayout guideLayout;
    public final RecyclerView recyclerView;
    public final RecyclerView secondRecyclerView;

    /**
     * Performs no checks. Nulls coming from inflate are stored as they are, so callers must not
     * assume any field is present.
     */
    public RefreshPageBinding(RelativeLayout rootView, MiloRefreshLayout miloRefreshLayout, PageStateView pageStateView, ImageView imageView, LinearLayout linearLayout, RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.rootView = rootView;
        this.refreshLayout = miloRefreshLayout;
        this.pageState = pageStateView;
        this.imageView = imageView;
        this.guideLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = recyclerView2;
    }

    /** The hot tab's page: anchors in recyclerView, country tabs in secondRecyclerView. */
    public static RefreshPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Each findViewById is generic, and its result is cast to the matching constructor
        // parameter type. A view of another type under one of these ids throws ClassCastException
        // here, while a missing id yields null.
        View view = inflater.inflate(R.layout.fragment_hot, parent, attachToParent);
        return new RefreshPageBinding((RelativeLayout) view, view.findViewById(R.id.refresh_hot),
                view.findViewById(R.id.state_hot), view.findViewById(R.id.iv_more_country),
                view.findViewById(R.id.ll_hot_guide), view.findViewById(R.id.rv_hot),
                view.findViewById(R.id.rv_country));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
