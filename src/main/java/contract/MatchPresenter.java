/*
 * Copies page and page size into a MatchRequest, calls the match endpoint and maps the answer onto
 * view calls. Each request shows loading first, and both success and error dismiss it before
 * reporting. The callback is also added to the presenter's subscriptions.
 */
package contract;

import java.util.List;

import app.client.core.main.base.mvp.BasePresenter;
import app.client.core.main.base.network.ApiCallback;
import app.network.api.ApiClient;
import app.remote.model.ResponsesBean;
import com.selvidor.findupro.android.data.model.request.PageRequest;
import f9.MatchRequest;
import g9.MatchUser;

/** Pages of the match tab's cards, unfiltered; page 1 starts a new round. */
public class MatchPresenter extends BasePresenter<MatchContract.MatchView> implements MatchContract.Presenter {
    public MatchPresenter(MatchContract.MatchView view) {
        super(view);
    }

    @Override
    public void getMatchList(PageRequest request) {
        MatchRequest matchRequest = new MatchRequest();
        matchRequest.page = request.page;
        matchRequest.pageSize = request.pageSize;
        view.showLoading();
        ApiCallback<ResponsesBean<List<MatchUser>>> callback = new ApiCallback<ResponsesBean<List<MatchUser>>>() {
            @Override
            public void onSuccess(ResponsesBean<List<MatchUser>> response) {
                view.dismissLoading();
                // A null or empty list becomes onEmpty. A list shorter than pageSize becomes cards
                // plus onNoMoreData: with pageSize 20 and 12 cards, onCardsLoaded runs and then
                // onNoMoreData.
                if (response.data == null || response.data.isEmpty()) {
                    view.onEmpty();
                } else {
                    view.onCardsLoaded(response.data);
                    if (response.data.size() < request.pageSize) {
                        view.onNoMoreData();
                    }
                }
                // onLoadComplete follows every success, empty or not, but never an error.
                view.onLoadComplete();
            }

            @Override
            public void onError(int code, String msg) {
                view.dismissLoading();
                view.onRequestError(code, msg);
            }
        };
        ApiClient.instance.service.matchData(matchRequest).subscribe(callback);
        addSubscription(callback);
    }
}
