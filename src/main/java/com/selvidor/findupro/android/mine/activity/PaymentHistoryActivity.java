/*
 * Lists the user's payment history from a single server call. initViews builds the adapter and
 * ties the page-state view to the list, and initData triggers the first load. loadHistory switches
 * the page-state view between loading, empty, content and error. A refresh click on that view
 * calls loadHistory again. The call is tagged with toString() and cancelled in onDestroy.
 */
package com.selvidor.findupro.android.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvidor.findupro.android.databinding.ActivityPaymentHistoryBinding;

import java.util.List;

import app.adapter.PayHistoryAdapter;
import app.client.android.core.common.util.RequestManager;
import app.client.core.main.base.network.ApiCallback;
import app.client.core.main.ui.mvp.BaseActivity;
import app.listener.PaymentHistoryItemListener;
import app.network.api.ApiClient;
import app.remote.model.PayHistoryBean;
import app.remote.model.ResponsesBean;

/** The user's orders, newest first. */
public class PaymentHistoryActivity extends BaseActivity<ActivityPaymentHistoryBinding, Object> {
    public PayHistoryAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PaymentHistoryActivity.class));
    }

    @Override
    public ActivityPaymentHistoryBinding createViewBinding() {
        return ActivityPaymentHistoryBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding.ivBackUp.setOnClickListener(v -> finish());
        adapter = new PayHistoryAdapter(this);
        adapter.setOnItemClickListener(new PaymentHistoryItemListener(this));
        binding.rvPayHistory.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPayHistory.setAdapter(adapter);
        // Declares the list as the content the page-state view shows and hides when it switches
        // between loading, empty, error and content.
        pageStateView.contentViews = new View[]{binding.rvPayHistory};
        // Retrying from the error or empty state reruns the same request through loadHistory.
        pageStateView.setOnClickRefreshListener(this::loadHistory);
    }

    @Override
    public void initData() {
        loadHistory();
    }

    /**
     * Uses adapter, so initViews must have run before the first call.
     */
    private void loadHistory() {
        pageStateView.showLoading();
        ApiCallback<ResponsesBean<List<PayHistoryBean>>> callback = new ApiCallback<ResponsesBean<List<PayHistoryBean>>>() {
            @Override
            public void onSuccess(ResponsesBean<List<PayHistoryBean>> response) {
                // A null data field and an empty list both count as no history and show the empty
                // state; the adapter is then left unchanged.
                if (response.data == null || response.data.isEmpty()) {
                    pageStateView.showEmpty();
                } else {
                    pageStateView.showContent();
                    adapter.setList(response.data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The error code and message are not shown; the error state with its refresh
                // listener is the only feedback.
                pageStateView.showError();
            }
        };
        ApiClient.instance.service.payHistory().subscribe(callback);
        RequestManager.getInstance().add(toString(), callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending payHistory callback registered under this activity's tag.
        RequestManager.getInstance().cancel(toString());
    }
}
