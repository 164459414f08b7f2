/*
 * The presenter loads the diamond offer and calls back showDiamonds or onLoadError. Meanwhile
 * PageStateView stands in for the list, and a tap on its error state reloads. showDiamonds keeps
 * the pay types, fills the list and asks PayManager to query the product ids. onOrderCreated and
 * onOrderFailed both call hideLoading; the first then starts payment with the order's key and
 * value, and the second shows a toast.
 */
package com.selvidor.findupro.android.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.client.core.mine.pay.PayManager;
import com.google.gson.Gson;
import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.databinding.ActivityDiamondsBinding;

import java.util.ArrayList;
import java.util.List;

import app.adapter.DiamondsAdapter;
import app.client.core.main.ui.mvp.BaseActivity;
import app.im.util.WindowUtils;
import app.listener.DiamondsItemClickListener;
import app.presenter.DiamondsPresenter;
import app.remote.model.DiamondProduct;
import app.remote.model.DiamondsBean;
import app.remote.model.KeyValueBean;
import app.remote.model.PayTypeBean;

/** Buying diamonds: the diamond goods; a tap pays for one (DiamondsItemClickListener). */
public class DiamondsActivity extends BaseActivity<ActivityDiamondsBinding, DiamondsPresenter> implements DiamondsPresenter.Page {
    public DiamondsAdapter adapter;
    public List<PayTypeBean> payTypes;
    /** The pay types as JSON, for PayActivity. */
    public String payInfo;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DiamondsActivity.class));
    }

    @Override
    public ActivityDiamondsBinding createViewBinding() {
        return ActivityDiamondsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding.ivBackUp.setOnClickListener(v -> finish());
        binding.rvDiamonds.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DiamondsAdapter();
        adapter.setOnItemClickListener(new DiamondsItemClickListener(this));
        binding.rvDiamonds.setAdapter(adapter);
        // Set before any state is shown, so the first showLoading has a view to hide and a place
        // to attach next to.
        pageStateView.contentViews = new View[]{binding.rvDiamonds};
        pageStateView.setOnClickRefreshListener(() -> {
            pageStateView.showLoading();
            // Shows loading again before reloading, so the error state does not stay on screen
            // during the retry.
            presenter.loadDiamonds();
        });
        pageStateView.showLoading();
    }

    @Override
    public void initData() {
        // The new object is not kept here, yet the next line reads presenter, so this construction
        // must be what sets it.
        new DiamondsPresenter(this);
        presenter.loadDiamonds();
    }

    @Override
    public void showDiamonds(DiamondsBean data) {
        payTypes = data.payTypes;
        // The pay types are stored before the empty check, so they are set even when there are no
        // products.
        payInfo = new Gson().toJson(data.payTypes);
        if (data.products == null || data.products.isEmpty()) {
            pageStateView.showEmpty();
            return;
        }
        pageStateView.showContent();
        adapter.setList(data.products);
        List<String> ids = new ArrayList<>();
        for (DiamondProduct product : data.products) {
            ids.add(product.productId);
        }
        // Products are queried only when the list has items. The ids keep the order of the list.
        PayManager.Holder.INSTANCE.create(this).queryProducts(ids);
    }

    @Override
    public void onLoadError() {
        pageStateView.showError();
    }

    @Override
    public void onOrderCreated(KeyValueBean order) {
        hideLoading();
        PayManager.Holder.INSTANCE.create(this).launchPay(order.key, order.value);
    }

    @Override
    public void onOrderFailed(int code) {
        hideLoading();
        WindowUtils.showToast(R.string.create_order_failed);
    }
}
