/*
 * Loads the blocked accounts and unblocks one at a time, answering on the page. Each request joins
 * the presenter's subscriptions, so detach stops it.
 */
package app.client.android.core.mine.presenter;

import java.util.List;

import app.client.core.main.base.mvp.BasePresenter;
import app.client.core.main.base.network.ApiCallback;
import app.network.api.ApiClient;
import app.remote.model.ResponsesBean;
import app.remote.model.BlockedUser;

/** The blocked accounts. */
public class BlockedListPresenterImpl extends BasePresenter<BlockedListView> implements BlockedListPresenter {

    public BlockedListPresenterImpl(BlockedListView view) {
        super(view);
    }

    @Override
    public void loadBlockedList() {
        ApiCallback<ResponsesBean<List<BlockedUser>>> callback = new ApiCallback<ResponsesBean<List<BlockedUser>>>() {
            @Override
            public void onSuccess(ResponsesBean<List<BlockedUser>> response) {
                // The list goes to the page as received, with no null or empty check here.
                view.onBlockedListLoaded(response.data);
            }

            @Override
            public void onError(int code, String msg) {
                view.onRequestError();
            }
        };
        ApiClient.instance.service.blockedList().subscribe(callback);
        addSubscription(callback);
    }

    @Override
    public void unblock(BlockedUser user) {
        ApiCallback<ResponsesBean> callback = new ApiCallback<ResponsesBean>() {
            @Override
            public void onSuccess(ResponsesBean response) {
                // The user passed in is handed back so the page can remove that entry; the reply
                // body is not read.
                view.onUnblocked(user);
            }

            @Override
            public void onError(int code, String msg) {
                // A failed unblock goes to onLoadFailed, kept apart from the load's
                // onRequestError.
                view.onLoadFailed();
            }
        };
        ApiClient.instance.service.unblock(user).subscribe(callback);
        addSubscription(callback);
    }
}
