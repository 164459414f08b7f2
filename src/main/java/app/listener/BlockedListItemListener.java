package app.listener;

import android.view.View;

import com.selvidor.findupro.android.mine.activity.BlockedListActivity;

import app.presenter.BlockedListPresenter;
import h.d.a.c.a.d;
import h.d.a.c.a.g.b;

public class BlockedListItemListener implements b {

    public final BlockedListActivity activity;

    public BlockedListItemListener(BlockedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d adapter, View view, int position) {
        activity.showLoading();
        BlockedListPresenter presenter = (BlockedListPresenter) BlockedListActivity.getPresenter(activity);
        // position indexes activity.adapter.a_4 directly, so it must follow that list's order; an
        // out-of-range position throws.
        presenter.unblock(activity.adapter.a_4.get(position));
    }
}
