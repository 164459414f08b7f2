/*
 * loadDiamonds fetches the goods and pay types and hands them to the page, or tells the page the
 * load failed. pay sends an order request and reports either the created order or the error code.
 * Each call subscribes a fresh ApiCallback and passes it to addSubscription. Page is the contract
 * the screen implements.
 */
package app.presenter;

import app.client.core.main.base.mvp.BasePage;
import app.client.core.main.base.mvp.BasePresenter;
import app.client.core.main.base.network.ApiCallback;
import app.network.api.ApiClient;
import app.remote.model.DiamondsBean;
import app.remote.model.KeyValueBean;
import app.remote.model.ResponsesBean;
import app.remote.request.PayRequest;

/** Loads the diamond goods and creates diamond orders on the server. */
public class DiamondsPresenter extends BasePresenter<DiamondsPresenter.Page> {
    public interface Page extends BasePage<DiamondsPresenter> {
        void showDiamonds(DiamondsBean data);

        void onLoadError();

        void onOrderCreated(KeyValueBean order);

        void onOrderFailed(int code);
    }

    public DiamondsPresenter(Page view) {
        super(view);
    }

    public void loadDiamonds() {
        ApiCallback<ResponsesBean<DiamondsBean>> callback = new ApiCallback<ResponsesBean<DiamondsBean>>() {
            @Override
            public void onSuccess(ResponsesBean<DiamondsBean> response) {
                view.showDiamonds(response.data);
            }

            @Override
            public void onError(int code, String msg) {
                // The code and message are dropped, so the page only learns that loading failed.
                view.onLoadError();
            }
        };
        ApiClient.instance.service.diamonds().subscribe(callback);
        addSubscription(callback);
    }

    public void pay(PayRequest request, String orderExtra) {
        // Writes orderExtra into the caller's request before sending, so that object keeps the
        // value afterwards.
        request.orderExtra = orderExtra;
        ApiCallback<ResponsesBean<KeyValueBean>> callback = new ApiCallback<ResponsesBean<KeyValueBean>>() {
            @Override
            public void onSuccess(ResponsesBean<KeyValueBean> response) {
                view.onOrderCreated(response.data);
            }

            @Override
            public void onError(int code, String msg) {
                // Only the code reaches the page; msg is dropped.
                view.onOrderFailed(code);
            }
        };
        ApiClient.instance.service.payDiamonds(request).subscribe(callback);
        addSubscription(callback);
    }
}
