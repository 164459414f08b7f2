/*
 * Loads the visitor list for VisitorView and keeps the request with the base presenter through
 * addSubscription.
 */
package com.app.client.core.mine.presenter;

import java.util.List;

import app.client.core.main.base.mvp.BasePresenter;
import app.client.core.main.base.network.ApiCallback;
import app.network.api.ApiClient;
import app.remote.model.VisitorBean;
import app.remote.model.ResponsesBean;

public class VisitorPresenterImpl extends BasePresenter<VisitorView> implements VisitorPresenter {

    public VisitorPresenterImpl(VisitorView view) {
        super(view);
    }

    @Override
    public void onVipInfoLoaded(boolean isVip) {
        ApiCallback<ResponsesBean<List<VisitorBean>>> callback = new ApiCallback<ResponsesBean<List<VisitorBean>>>() {
            @Override
            public void onSuccess(ResponsesBean<List<VisitorBean>> response) {
                // isVip is captured from the call and passed back unchanged with the list, so the
                // view gets both together.
                view.showVisitors(response.data, isVip);
            }

            @Override
            public void onError(int code, String msg) {
                // The error code and message are dropped.
                view.onLoadError();
            }
        };
        // The list comes from the goodsList service call, read as visitor records.
        ApiClient.instance.service.goodsList().subscribe(callback);
        addSubscription(callback);
    }
}
