package com.app.client.core.mine.presenter;

import java.util.List;

import app.client.core.main.base.mvp.BasePresenter;
import app.client.core.main.base.network.ApiCallback;
import app.network.api.ApiClient;
import app.remote.model.GoodsBean;
import app.remote.model.ResponsesBean;

public class VisitorPresenterImpl extends BasePresenter<VisitorView> implements VisitorPresenter {

    public VisitorPresenterImpl(VisitorView view) {
        super(view);
    }

    @Override
    public void onVipInfoLoaded(boolean isVip) {
        ApiCallback<ResponsesBean<List<GoodsBean>>> callback = new ApiCallback<ResponsesBean<List<GoodsBean>>>() {
            @Override
            public void onSuccess(ResponsesBean<List<GoodsBean>> response) {
                view.showVisitors(response.data, isVip);
            }

            @Override
            public void onError(int code, String msg) {
                view.onLoadError();
            }
        };
        ApiClient.instance.service.goodsList().subscribe(callback);
        addSubscription(callback);
    }
}
