/*
 * Binds the layout R.layout.fragment_ranklist: a RelativeLayout holding a MiloRefreshLayout, a
 * PageStateView and a RecyclerView. inflate builds the tree against an optional parent and then
 * calls bind. bind checks the three ids in order and either constructs the binding or throws,
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.common.view.MiloRefreshLayout;
import com.selvidor.findupro.android.common.view.PageStateView;

public final class RankListBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final MiloRefreshLayout BRRankList;

    public final PageStateView PageStateView;

    public final RecyclerView rvRankList;

    public RankListBinding(RelativeLayout rootView, MiloRefreshLayout BRRankList,
                            PageStateView PageStateView, RecyclerView rvRankList) {
        this.rootView = rootView;
        this.BRRankList = BRRankList;
        this.PageStateView = PageStateView;
        this.rvRankList = rvRankList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflating with the parent but with attachToRoot false lets the parent supply LayoutParams
     * for the root's layout_ attributes, while attachment is left to the flag. When attachToParent
     * is true, parent must be non-null or addView throws.
     */
    public static RankListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ranklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RankListBinding bind(View rootView) {
        int id;
        // Leaves the block with the id of the first view that is missing.
        missingId: {
            id = R.id.BR_rankList;
            MiloRefreshLayout BRRankList = rootView.findViewById(id);
            if (BRRankList == null) {
                break missingId;
            }

            id = R.id.PageStateView;
            PageStateView PageStateView = rootView.findViewById(id);
            if (PageStateView == null) {
                break missingId;
            }

            id = R.id.rv_rankList;
            RecyclerView rvRankList = rootView.findViewById(id);
            if (rvRankList == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all three lookups succeed. For
            // example, if PageStateView is absent, the break at the second check leaves id at
            // R.id.PageStateView, and the throw below names it.
            return new RankListBinding((RelativeLayout) rootView, BRRankList, PageStateView,
                    rvRankList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
