/*
 * Sends the VIP screen's three server requests and hands each answer to the VipView. Each method
 * builds an ApiCallback, subscribes it to its ApiClient service call and registers it with the
 * base presenter through addSubscription. A success passes response.data on to the view. An error
 * calls the view's error method, except for banners.
 */
package com.app.client.core.mine.presenter;

import com.app.client.core.api.model.request.GoodsRequest;
import com.app.client.core.api.model.request.PayOrderRequest;
import com.app.client.core.api.model.response.GoodsListResponse;

import java.util.List;

import app.client.core.main.base.mvp.BasePresenter;
import app.client.core.main.base.network.ApiCallback;
import app.network.api.ApiClient;
import app.remote.model.KeyValueBean;
import app.remote.model.ResponsesBean;
import app.remote.model.TextRecord;

/** Loads the VIP goods and banners and creates orders on the server. */
public class VipPresenterImpl extends BasePresenter<VipView> implements VipPresenter {

    public VipPresenterImpl(VipView view) {
        super(view);
    }

    @Override
    public void loadGoods(GoodsRequest request) {
        ApiCallback<ResponsesBean<GoodsListResponse>> callback = new ApiCallback<ResponsesBean<GoodsListResponse>>() {
            @Override
            public void onSuccess(ResponsesBean<GoodsListResponse> response) {
                view.onGoodsLoaded(response.data);
            }

            @Override
            public void onError(int code, String msg) {
                // The code and message are dropped, so the view only learns that loading failed.
                view.onLoadError();
            }
        };
        ApiClient.instance.service.goods(request).subscribe(callback);
        addSubscription(callback);
    }

    @Override
    public void loadBanners() {
        ApiCallback<ResponsesBean<List<TextRecord>>> callback = new ApiCallback<ResponsesBean<List<TextRecord>>>() {
            @Override
            public void onSuccess(ResponsesBean<List<TextRecord>> response) {
                view.showBanners(response.data);
            }

            // A failed banner load is ignored, and the view is not told.
            @Override
            public void onError(int code, String msg) {
            }
        };
        ApiClient.instance.service.textRecordList().subscribe(callback);
        addSubscription(callback);
    }

    /** showPrice is the good's; the server prices the order itself. */
    @Override
    public void createOrder(PayOrderRequest request, Integer showPrice) {
        ApiCallback<ResponsesBean<KeyValueBean>> callback = new ApiCallback<ResponsesBean<KeyValueBean>>() {
            @Override
            public void onSuccess(ResponsesBean<KeyValueBean> response) {
                // The request goes back together with the server's answer, so the view can pair
                // the created order with the good it asked for.
                view.onOrderCreated(response.data, request);
            }

            @Override
            public void onError(int code, String msg) {
                // Only the code reaches the view, as its reason; the message is dropped.
                view.onOrderFailed(code);
            }
        };
        ApiClient.instance.service.createOrder(request).subscribe(callback);
        addSubscription(callback);
    }
}
