/*
 * One shared instance on the app-wide ApiService that keeps each VIP request under a tag so it can
 * be cancelled later.
 */
package com.app.client.core.data.remote;

import app.client.android.core.common.util.RequestManager;
import app.client.core.main.base.network.ApiCallback;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.remote.model.ResponsesBean;
import app.remote.model.TimerBean;

/** The VIP calls on the one ApiService; requests are kept under the asking screen's tag. */
public class RemoteManager {
    private static final RemoteManager INSTANCE = new RemoteManager();

    public final ApiService api = ApiClient.instance.service;

    public static RemoteManager getInstance() {
        return INSTANCE;
    }

    public void getUserVipInfo(String tag, ApiCallback<ResponsesBean<TimerBean>> callback) {
        // callback receives the whole ResponsesBean, envelope included.
        api.userVipInfo().subscribe(callback);
        // Registered right after subscribing, so the request is already running when it becomes
        // cancellable by tag.
        RequestManager.getInstance().add(tag, callback);
    }

    public void cancel(String tag) {
        RequestManager.getInstance().cancel(tag);
    }
}
