/*
 * Shows the visitor list. Each load starts by fetching the VIP state through RemoteManager and
 * handing it to the presenter, while visitors reach showVisitors together with an isVip flag.
 * Loads run at start, on the retry button and whenever a VipEvent arrives, each first showing the
 * loading state. Requests carry toString() as their tag so onDestroy can cancel them, and
 * onDestroy also undoes the EventBus registration made in initViews.
 */
package com.selvidor.findupro.android.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.remote.model.VisitorBean;
import app.remote.model.TimerBean;
import app.client.core.main.base.network.ApiCallback;
import app.client.core.main.ui.mvp.BaseActivity;
import app.remote.model.ResponsesBean;
import com.app.client.core.data.remote.RemoteManager;
import com.app.client.core.databinding.ActivityVisitorBinding;
import com.app.client.core.event.VipEvent;
import com.app.client.core.mine.adapter.VisitorAdapter;
import app.listener.VisitorItemClickListener;
import app.listener.VisitorItemListener;
import com.app.client.core.mine.presenter.VisitorPresenter;
import com.app.client.core.mine.presenter.VisitorPresenterImpl;
import com.app.client.core.mine.presenter.VisitorView;
import com.selvidor.findupro.android.R;
import lib.common.CommonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VisitorActivity extends BaseActivity<ActivityVisitorBinding, VisitorPresenter> implements VisitorView {
    public VisitorAdapter visitorAdapter;
    public List<VisitorBean> visitorList;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VisitorActivity.class));
    }

    @Override
    public ActivityVisitorBinding createViewBinding() {
        return ActivityVisitorBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        pageStateView.contentViews = new View[]{binding.rvVisitor};
        pageStateView.showLoading();
        pageStateView.setOnClickRefreshListener(() -> {
            pageStateView.showLoading();
            loadUserVipInfo();
        });
        binding.ivBackUp.setOnClickListener(v -> finish());

        binding.rvVisitor.setLayoutManager(new LinearLayoutManager(this));
        visitorAdapter = new VisitorAdapter();
        // Taps on a row's header frame or video icon go to the child-click listener; taps
        // elsewhere on the row go to the item listener.
        visitorAdapter.addChildClickViewIds(R.id.fl_header, R.id.iv_visitor_video);
        visitorAdapter.setOnItemChildClickListener(new VisitorItemClickListener(this));
        visitorAdapter.setOnItemClickListener(new VisitorItemListener(this));
        binding.rvVisitor.setAdapter(visitorAdapter);
    }

    @Override
    public void initData() {
        // The impl is not kept; loadUserVipInfo later calls the presenter field, which this
        // constructor has to set.
        new VisitorPresenterImpl(this);
        loadUserVipInfo();
    }

    @Override
    public void showVisitors(List<VisitorBean> visitors, boolean isVip) {
        visitorList = visitors;
        // A null or empty list shows the no-data image instead of an empty list.
        if (visitorList == null || visitorList.size() == 0) {
            pageStateView.showNoData(R.mipmap.visitor_no_data);
        } else {
            pageStateView.showContent();
            // isVip is set before setList so the rows bound from the new list already see the
            // current VIP state.
            visitorAdapter.isVip = isVip;
            visitorAdapter.setList(visitorList);
        }
    }

    @Override
    public void onLoadError() {
        pageStateView.showError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests filed under the same toString() tag that loadUserVipInfo uses.
        RemoteManager.getInstance().cancel(toString());
        EventBus.getDefault().unregister(this);
        if (visitorAdapter != null) {
            visitorAdapter.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipEvent vipEvent) {
        pageStateView.showLoading();
        loadUserVipInfo();
    }

    /**
     * On success, data.running (the VIP state) is passed on to the presenter. On failure, the error state is shown and
     * code 1019 is reported with the result code and message.
     */
    public final void loadUserVipInfo() {
        RemoteManager.getInstance().getUserVipInfo(toString(), new ApiCallback<ResponsesBean<TimerBean>>() {

            @Override
            public void onError(int resultCode, String msg) {
                pageStateView.showError();
                CommonUtils.INSTANCE.report("VisitorActivity", "getUserVipInfo",
                        1019, "code: " + resultCode + ", msg: " + msg);
            }

            @Override
            public void onSuccess(ResponsesBean<TimerBean> data) {
                // This callback leaves the page state as it is; the loading state shown earlier
                // stays until a view callback such as showVisitors or onLoadError changes it.
                presenter.onVipInfoLoaded(data.data.running);
            }
        });
    }

}
