/*
 * Handles a tap on a child view of a blocked-list row. It shows the activity's loading state and
 * asks the activity's presenter to unblock that row's user; the clicked view's ID is not checked.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import com.selvidor.findupro.android.mine.activity.BlockedListActivity;

import app.client.android.core.mine.presenter.BlockedListPresenter;

public class BlockedListItemListener implements OnItemChildClickListener {

    public final BlockedListActivity activity;

    public BlockedListItemListener(BlockedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        activity.showLoading();
        // The presenter comes from BlockedListActivity.presenterOf and is cast; any other
        // presenter type throws a ClassCastException.
        BlockedListPresenter presenter = (BlockedListPresenter) BlockedListActivity.presenterOf(activity);
        // position indexes activity.adapter.getData() directly, so it must follow that list's order; an
        // out-of-range position throws.
        presenter.unblock(activity.adapter.getData().get(position));
    }
}
