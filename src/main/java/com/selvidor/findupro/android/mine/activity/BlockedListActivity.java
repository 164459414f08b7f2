/*
 * Lists the users the current user has blocked and lets each one be unblocked. initData creates
 * the presenter and starts the load, and the result returns through onBlockedListLoaded, which
 * picks the empty or content state of pageStateView. Unblock taps go through
 * BlockedListItemListener, and onUnblocked removes the matching row. The screen registers on
 * EventBus in initViews and reloads the list whenever a VipEvent arrives. onDestroy unregisters it
 * and cancels pending requests keyed by this activity's toString().
 */
package com.selvidor.findupro.android.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvidor.findupro.android.R;

import app.client.core.main.base.mvp.BasePresenter;
import app.client.core.main.ui.mvp.BaseActivity;
import app.client.android.core.common.util.RequestManager;
import app.client.android.core.databinding.BlockedListBinding;
import com.app.client.core.event.VipEvent;
import app.adapter.BlockedListAdapter;
import app.listener.BlockedListItemListener;
import app.client.android.core.mine.presenter.BlockedListPresenter;
import app.client.android.core.mine.presenter.BlockedListPresenterImpl;
import app.client.android.core.mine.presenter.BlockedListView;
import app.remote.model.BlockedUser;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlockedListActivity extends BaseActivity<BlockedListBinding, BlockedListPresenter> implements BlockedListView {

    public BlockedListAdapter adapter;

    public BlockedListActivity() {
    }

    // Gives outside code access to this screen's presenter
    public static BasePresenter presenterOf(BlockedListActivity activity) {
        // This cast requires the presenter implementation to also be a BasePresenter; otherwise it
        // throws ClassCastException.
        return (BasePresenter) activity.presenter;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BlockedListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BlockedListBinding createViewBinding() {
        return BlockedListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // The presenter's constructor registers itself as this screen's presenter, which is why
        // the load call on the next line can use the presenter field.
        new BlockedListPresenterImpl(this);
        presenter.loadBlockedList();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        binding.rvBlockList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlockedListAdapter(this);
        // Only taps on the unblock text inside a row reach the item child listener.
        adapter.addChildClickViewIds(R.id.tv_unblock);
        adapter.setOnItemChildClickListener(new BlockedListItemListener(this));
        binding.rvBlockList.setAdapter(adapter);
        // Tells the page state view which view to show or hide when it switches between loading,
        // error, empty and content.
        pageStateView.contentViews = new View[]{binding.rvBlockList};
        pageStateView.showLoading();
        // Tapping refresh on the error or empty state shows loading again and repeats the request.
        pageStateView.setOnClickRefreshListener(() -> {
            pageStateView.showLoading();
            presenter.loadBlockedList();
        });
        binding.ivBackUp.setOnClickListener(v -> finish());
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onRequestError() {
        pageStateView.showError();
    }

    /**
     * Removes the unblocked user's row. When the last row goes, the empty state replaces the list.
     */
    @Override
    public void onUnblocked(BlockedUser data) {
        hideLoading();
        adapter.remove(data);
        if (adapter.getData().size() == 0){
            pageStateView.showEmpty();
        }
    }

    /**
     * Only the loading indicator is hidden, and the rows stay as they were.
     */
    @Override
    public void onLoadFailed() {
        hideLoading();
    }

    @Override
    public void onBlockedListLoaded(List<BlockedUser> list) {
        // A null or empty result switches to the empty state and returns before setList, so the
        // adapter's previous rows are not replaced.
        if (list == null || list.size() == 0){
            pageStateView.showEmpty();
            return;
        }
        pageStateView.showContent();
        adapter.setList(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RequestManager.getInstance().cancel(this.toString());
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches views. Any VipEvent posted while this screen is
     * registered reloads the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipEvent event) {
        pageStateView.showLoading();
        presenter.loadBlockedList();
    }
}
