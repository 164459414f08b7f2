/*
 * Serves a MessageView with contacts and banners from the remote service. Both loads follow the
 * same path. Each gets an Observable from ApiClient and subscribes an ApiCallback that forwards
 * data.data, or the error code and message, to the matching view method. It then adds that
 * callback with addSubscription.
 */
package app.message.presenter;

import app.client.core.main.base.mvp.BasePresenter;
import app.client.core.main.base.network.ApiCallback;
import app.network.api.ApiClient;
import app.remote.model.ResponsesBean;
import app.remote.model.TextRecord;
import app.remote.request.ContactRequest;
import core.model.UserBean;

import java.util.List;

import io.reactivex.Observable;

public class MessageViewPresenter extends BasePresenter<MessageView> implements MessagePresenter {

    public MessageViewPresenter(MessageView view) {
        super(view);
    }

    @Override
    public void loadContacts(int pageIndex , int pageSize) {
        // Index comes first here, the reverse of MessageRequest's order; both arguments pass
        // through as given.
        ContactRequest request = new ContactRequest(pageIndex , pageSize);
        Observable<ResponsesBean<List<UserBean>>> call = ApiClient.instance.service.getContacts(request);
        ApiCallback<ResponsesBean<List<UserBean>>> callback = new ApiCallback<ResponsesBean<List<UserBean>>>() {
            @Override
            public void onSuccess(ResponsesBean<List<UserBean>> data) {
                view.showContacts(data.data);
            }

            @Override
            public void onError(int code, String msg) {
                view.onContactsError(code , msg);
            }
        };
        call.subscribe(callback);
        // The callback is added after subscribing, so the same object both receives the results
        // and is kept by the base presenter.
        addSubscription(callback);
    }

    @Override
    public void loadBanners() {
        // The banner call takes no request object and no paging arguments.
        Observable<ResponsesBean<List<TextRecord>>> call = ApiClient.instance.service.textRecordList();
        ApiCallback<ResponsesBean<List<TextRecord>>> callback = new ApiCallback<ResponsesBean<List<TextRecord>>>() {
            @Override
            public void onSuccess(ResponsesBean<List<TextRecord>> data) {
                view.showBanners(data.data);
            }

            @Override
            public void onError(int code, String msg) {
                view.onBannersError(code , msg);
            }
        };
        call.subscribe(callback);
        addSubscription(callback);
    }
}
