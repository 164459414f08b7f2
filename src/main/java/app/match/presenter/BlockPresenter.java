/*
 * Loads one page of BlockedUserBean entries from the profile repository's blockList call for the
 * given PageRequest. It hands the outcome to its BlockPage: the response's data list on success,
 * or the code and message on error. The callback is subscribed to the observable and then passed
 * to addSubscription.
 */
package app.match.presenter;

import app.client.core.main.base.mvp.BasePresenter;
import app.client.core.main.base.network.ApiCallback;
import app.client.core.main.match.repository.ProfileRepository;
import app.client.core.main.remote.api.model.BlockedUserBean;
import app.remote.model.ResponsesBean;
import app.client.core.main.remote.api.request.PageRequest;

import io.reactivex.Observable;

import java.util.List;

public class BlockPresenter extends BasePresenter<BlockPage> implements BlockView {
    public BlockPresenter(BlockPage view) {
        super(view);
    }

    @Override
    public void loadBlockList(PageRequest request) {
        Observable<ResponsesBean<List<BlockedUserBean>>> observable = ProfileRepository.instance.api.blockList(request);
        ApiCallback<ResponsesBean<List<BlockedUserBean>>> callback = new ApiCallback<ResponsesBean<List<BlockedUserBean>>>() {
            @Override
            public void onError(int code, String msg) {
                view.showBlockError(code, msg);
            }

            @Override
            public void onSuccess(ResponsesBean<List<BlockedUserBean>> response) {
                // response.data is passed as is, with no null or empty check.
                view.showBlockList(response.data);
            }
        };
        observable.subscribe(callback);
        addSubscription(callback);
    }
}
