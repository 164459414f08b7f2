/*
 * Callbacks the VIP screen takes. Banners, goods, load errors and created or failed orders come
 * from VipPresenterImpl; the rest cover a payment's progress, result, cancel and retry.
 */
package com.app.client.core.mine.presenter;

import com.app.client.core.api.model.request.PayOrderRequest;
import com.app.client.core.api.model.request.PayState;
import com.app.client.core.api.model.response.GoodsListResponse;

import java.util.List;

import app.client.core.main.base.mvp.BasePage;
import app.remote.model.CodeBean;
import app.remote.model.KeyValueBean;
import app.remote.model.NameValueBean;
import app.remote.model.TextRecord;

/** The VIP screen as its presenter and the pay flow see it. */
public interface VipView extends BasePage<VipPresenter> {
    void showBanners(List<TextRecord> list);

    void onGoodsLoaded(GoodsListResponse response);

    void onLoadError();

    void onOrderCreated(KeyValueBean key, PayOrderRequest request);

    /**
     * reason is the error code of the failed create-order request.
     */
    void onOrderFailed(int reason);

    void onProgress(int percentage);

    void onCodeBean(CodeBean dataBean);

    void onCancel();

    void onNameValue(NameValueBean nameValue, PayState state, int id);

    void onRetry();
}
