package com.selvidor.findupro.android.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import app.remote.model.GoodsBean;
import app.remote.model.TimerBean;
import com.app.client.core.base.mvp.BaseActivity;
import com.app.client.core.data.callback.RemoteCallback;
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
import com.shared.common.util.AppUtils;
import com.toolkit.common.util.AppKit;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * List of visitors. The VIP status is fetched first, and the list is reloaded whenever a VipEvent
 * arrives.
 */
public class VisitorActivity extends BaseActivity implements VisitorView {
    public VisitorAdapter visitorAdapter;
    public List<GoodsBean> visitorList;

    public static void start(Context context) {
        AppUtils.start(context, VisitorActivity.class);
    }

    @Override
    public boolean isStateViewEnabled() {
        return true;
    }

    @Override
    public ViewBinding createBinding() {
        return ActivityVisitorBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        pageStateView.stateViews = new View[]{((ActivityVisitorBinding) mBinding).rvVisitor};
        // The loading state is shown before any request is made. Retry shows it again and repeats
        // the same VIP-info load.
        pageStateView.showLoading();
        pageStateView.setOnClickRefreshListener(() -> {
            pageStateView.showLoading();
            loadUserVipInfo();
        });
        ((ActivityVisitorBinding) mBinding).ivBackUp.setOnClickListener(v -> finish());

        ((ActivityVisitorBinding) mBinding).rvVisitor.setLayoutManager(new LinearLayoutManager(this));
        visitorAdapter = new VisitorAdapter();
        visitorAdapter.addChildClickViewIds(R.id.fl_header, R.id.iv_visitor_video);
        visitorAdapter.j = new VisitorItemClickListener(this);
        visitorAdapter.mOnItemClickListener = new VisitorItemListener(this);
        ((ActivityVisitorBinding) mBinding).rvVisitor.setAdapter(visitorAdapter);
    }

    @Override
    public void initData() {
        new VisitorPresenterImpl(this);
        new ArrayList<>();
        loadUserVipInfo();
    }

    @Override
    public void showVisitors(List<GoodsBean> visitors, boolean isVip) {
        visitorList = visitors;
        // Both a null list and an empty list show the no-data image.
        if (visitorList == null || visitorList.size() == 0) {
            pageStateView.showNoData(R.mipmap.visitor_no_data);
        } else {
            pageStateView.showContent();
            // isVip is set before the items are handed to the adapter.
            visitorAdapter.isVip = isVip;
            visitorAdapter.t(visitorList);
        }
    }

    @Override
    public void onLoadError() {
        pageStateView.showError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tag is the same toString() value passed to getUserVipInfo, so this activity's
        // pending request is dropped.
        RemoteManager.getInstance().cancel(toString());
        EventBus.getDefault().unregister(this);
        if (visitorAdapter != null) {
            visitorAdapter.release();
        }
    }

    /**
     * A change in VIP status reloads the screen from the VIP-info step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipEvent vipEvent) {
        pageStateView.showLoading();
        loadUserVipInfo();
    }

    /**
     * On success, data.vip is passed on to the presenter. On failure, the error state is shown and
     * code 1019 is reported with the result code and message.
     */
    public final void loadUserVipInfo() {
        RemoteManager.getInstance().getUserVipInfo(toString(), new RemoteCallback<TimerBean>() {

            @Override
            public void onFailure(int resultCode, String msg) {
                pageStateView.showError();
                AppKit.INSTANCE.report("VisitorActivity", "getUserVipInfo",
                        1019, "code: " + resultCode + ", msg: " + msg);
            }

            @Override
            public void onSuccess(TimerBean data) {
                ((VisitorPresenter) presenter).onVipInfoLoaded(data.vip);
            }
        });
    }

}
