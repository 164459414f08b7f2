/*
 * Holds a refreshable RecyclerView together with content and empty containers, set only through
 * the constructor. getRoot returns the RelativeLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.common.view.MiloRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout contentLayout;
    public final RelativeLayout emptyLayout;
    public final RecyclerView recyclerView;
    public final MiloRefreshLayout refreshLayout;

    /**
     * The leading ImageView and the trailing TextView are not stored. contentLayout and
     * emptyLayout share a type, so only their argument order tells them apart.
     */
    public RefreshListBinding(RelativeLayout rootView, ImageView imageView, RelativeLayout contentLayout, RelativeLayout emptyLayout, RecyclerView recyclerView,
                              MiloRefreshLayout refreshLayout, TextView textView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
