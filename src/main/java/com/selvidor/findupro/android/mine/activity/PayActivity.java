/*
 * Pays for one good. start passes the good, its product ids and the pay types as JSON strings in
 * the Intent, and initViews parses them. The user picks a pay type in the list. confirm then asks
 * the server for an order and hands the returned key/value pair to PayManager.launchPay. The
 * screen waits for a PayEvent from EventBus to close. In-flight calls are tagged with toString(),
 * and onDestroy cancels them under the same tag.
 */
package com.selvidor.findupro.android.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.client.core.api.model.request.PayOrderRequest;
import com.app.client.core.api.model.response.VipGoods;
import com.app.client.core.event.PayEvent;
import com.app.client.core.mine.pay.PayManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvidor.findupro.android.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import app.adapter.PayTypeAdapter;
import app.client.android.core.common.util.RequestManager;
import app.client.core.main.base.network.ApiCallback;
import app.client.core.main.ui.mvp.BaseActivity;
import app.im.util.WindowUtils;
import app.network.api.ApiClient;
import app.remote.model.DiamondProduct;
import app.remote.model.KeyValueBean;
import app.remote.model.PayTypeBean;
import app.remote.model.ResponsesBean;
import app.remote.request.PayRequest;
import app.ui.binding.PayBinding;
import io.reactivex.Observable;

/**
 * Choosing how to pay for one good: source "2" a VIP good, "1" a diamond good. Confirm creates the
 * order with the chosen pay type and pays it; the screen closes on PayEvent.
 */
public class PayActivity extends BaseActivity<PayBinding, Object> {
    /**
     * Any source other than this value, not only "2", takes the VIP branches in initViews and
     * confirm.
     */
    public static final String SOURCE_DIAMONDS = "1";
    public PayTypeAdapter adapter;
    /**
     * product holds the good's JSON and is parsed again in confirm, as DiamondProduct or VipGoods
     * depending on source.
     */
    public String product, source;
    public List<String> productIds;

    /**
     * productIds must be a JSON array of strings and payTypes a JSON array of PayTypeBean. The
     * same strings are read back under these extra keys in initViews.
     */
    public static void start(Context context, String product, String productIds, String payTypes, String source) {
        context.startActivity(new Intent(context, PayActivity.class).putExtra("product", product)
                .putExtra("productIds", productIds).putExtra("payTypes", payTypes).putExtra("source", source));
    }

    @Override
    public PayBinding createViewBinding() {
        return PayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroy; without it onPayEvent would
        // never be delivered.
        EventBus.getDefault().register(this);
        product = getIntent().getStringExtra("product");
        source = getIntent().getStringExtra("source");
        productIds = new Gson().fromJson(getIntent().getStringExtra("productIds"), new TypeToken<List<String>>() {}.getType());
        List<PayTypeBean> payTypes = new Gson().fromJson(getIntent().getStringExtra("payTypes"), new TypeToken<List<PayTypeBean>>() {}.getType());
        binding.backUpImage.setOnClickListener(v -> finish());
        if (SOURCE_DIAMONDS.equals(source)) {
            DiamondProduct good = new Gson().fromJson(product, DiamondProduct.class);
            // The currency and price are concatenated with no separator before formatting, so
            // currency "$" and price "9.99" give "$9.99" inside price_only.
            showProduct(good.name, getString(R.string.price_only, good.currency + good.price));
        } else {
            VipGoods good = new Gson().fromJson(product, VipGoods.class);
            showProduct(good.name, getString(R.string.price_only, good.currency + good.price));
        }
        adapter = new PayTypeAdapter(this);
        // Only the index is stored. The full refresh lets the adapter redraw the old and the new
        // selected row.
        adapter.setOnItemClickListener((a, view, position) -> {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        });
        binding.payTypeList.setLayoutManager(new LinearLayoutManager(this));
        binding.payTypeList.setAdapter(adapter);
        adapter.setList(payTypes);
        // The same productIds from the Intent are handed to PayManager before any order is
        // created.
        PayManager.Holder.INSTANCE.create(this).queryProducts(productIds);
        binding.confirmButton.setOnClickListener(v -> confirm());
    }

    private void showProduct(String name, String price) {
        binding.productNameText.setText(name);
        binding.productPriceText.setText(price);
    }

    /** Creates the order for the chosen pay type; the server's order is then paid. */
    public void confirm() {
        // Whatever row adapter.selectedPosition points at when confirm runs supplies the pay type.
        String payType = adapter.getItem(adapter.selectedPosition).payType;
        Observable<ResponsesBean<KeyValueBean>> order;
        // The two kinds of good use different endpoints and request shapes. A diamond good sends
        // productId, payType and orderExtra; a VIP good sends goodId and payMode.
        if (SOURCE_DIAMONDS.equals(source)) {
            DiamondProduct good = new Gson().fromJson(product, DiamondProduct.class);
            PayRequest request = new PayRequest();
            request.productId = good.productId;
            request.payType = payType;
            request.orderExtra = good.orderExtra;
            order = ApiClient.instance.service.payDiamonds(request);
        } else {
            PayOrderRequest request = new PayOrderRequest();
            request.goodId = new Gson().fromJson(product, VipGoods.class).goodId;
            request.payMode = payType;
            order = ApiClient.instance.service.createOrder(request);
        }
        showLoading();
        ApiCallback<ResponsesBean<KeyValueBean>> callback = new ApiCallback<ResponsesBean<KeyValueBean>>() {
            @Override
            public void onSuccess(ResponsesBean<KeyValueBean> response) {
                hideLoading();
                // The order's key and value from the response are passed straight to launchPay;
                // the activity stays open until a PayEvent arrives.
                PayManager.Holder.INSTANCE.create(PayActivity.this).launchPay(response.data.key, response.data.value);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                WindowUtils.showToast(R.string.create_order_failed);
            }
        };
        order.subscribe(callback);
        // Tagging the callback with this activity's toString() lets onDestroy cancel it under the
        // same tag.
        RequestManager.getInstance().add(toString(), callback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every call tagged in confirm and unregisters from EventBus, so no callback or
        // event reaches a destroyed activity.
        RequestManager.getInstance().cancel(toString());
        EventBus.getDefault().unregister(this);
    }
}
