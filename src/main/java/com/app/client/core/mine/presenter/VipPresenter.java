/*
 * Declares the VIP screen's presenter calls: loading goods and banners, and creating an order for
 * a chosen good.
 */
package com.app.client.core.mine.presenter;

import com.app.client.core.api.model.request.GoodsRequest;
import com.app.client.core.api.model.request.PayOrderRequest;

import app.client.core.main.base.mvp.BaseView;

public interface VipPresenter extends BaseView {
    void loadGoods(GoodsRequest request);

    void loadBanners();

    void createOrder(PayOrderRequest request, Integer showPrice);
}
