/*
 * Serves the match screen with three requests: a user list from the profile repository, and a feed
 * list and a detail from the detail repository. Each call passes its flags or summary unchanged to
 * the MatchPage method it picks, so the page can tell a refresh, a next page or a given item
 * apart. loadMatchFeed queries the feed only when the request carries a filter; without one it
 * falls back to the user-list request as a refresh.
 */
package app.match.presenter;

import app.client.core.main.base.mvp.BasePresenter;
import app.client.core.main.base.network.ApiCallback;
import app.client.core.main.common.util.DisplayUtils;
import app.client.core.main.match.repository.DetailRepository;
import app.client.core.main.match.repository.ProfileRepository;
import app.remote.model.ConfigBean;
import app.remote.model.CountryBean;
import app.remote.model.ResponsesBean;
import app.remote.model.ResultWrapper;
import app.client.core.main.remote.api.request.DetailRequest;
import app.client.core.main.remote.api.request.MatchFeedRequest;
import app.client.core.main.remote.api.request.UserListRequest;

import io.reactivex.Observable;

import java.util.List;

public class MatchPresenter extends BasePresenter<MatchPage> implements MatchView {
    public MatchPresenter(MatchPage view) {
        super(view);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The user list is always fetched for DisplayUtils.currentUserId(). The refreshing flag
        // does not change the request, only how results and errors are reported.
        Observable<ResponsesBean<List<CountryBean>>> observable = ProfileRepository.instance.api.userList(new UserListRequest(DisplayUtils.currentUserId()));
        ApiCallback<ResponsesBean<List<CountryBean>>> callback = new ApiCallback<ResponsesBean<List<CountryBean>>>() {

            @Override
            public void onError(int code, String msg) {
                view.showLoadError(code, msg);
                // Every failure gets showLoadError, and a refresh also gets showRetryError. With
                // refreshing true, both are called, load error first.
                if (refreshing)
                    view.showRetryError(code, msg);
            }

            @Override
            public void onSuccess(ResponsesBean<List<CountryBean>> response) {
                view.showList(response.data, refreshing);
            }
        };
        observable.subscribe(callback);
        addSubscription(callback);
    }

    @Override
    public void loadMatchFeed(MatchFeedRequest request, boolean isMore) {
        // A null filter sends no feed request. Such a request ends in setRefreshing(true), so the
        // page later gets showList(data, true) or both error callbacks.
        if (request.filter != null) {
            Observable<ResponsesBean<List<ConfigBean>>> observable = DetailRepository.instance.api.list(request);
            ApiCallback<ResponsesBean<List<ConfigBean>>> callback = new ApiCallback<ResponsesBean<List<ConfigBean>>>() {

                @Override
                public void onError(int code, String msg) {
                    // A failed feed request reports only showRetryError, whatever isMore is.
                    view.showRetryError(code, msg);
                }

                @Override
                public void onSuccess(ResponsesBean<List<ConfigBean>> response) {
                    view.showSummaryList(response.data, isMore);
                }
            };
            observable.subscribe(callback);
            addSubscription(callback);
        } else {
            setRefreshing(true);
        }
    }

    @Override
    public void loadMatchDetail(DetailRequest request, ConfigBean summary) {
        Observable<ResponsesBean<ResultWrapper>> observable = DetailRepository.instance.api.detail(request);
        ApiCallback<ResponsesBean<ResultWrapper>> callback = new ApiCallback<ResponsesBean<ResultWrapper>>() {

            @Override
            public void onError(int code, String msg) {
                view.showDetailError(code, msg);
            }

            @Override
            public void onSuccess(ResponsesBean<ResultWrapper> response) {
                // The summary passed in is returned beside the detail, pairing the detail with the
                // item it was requested for.
                view.showDetail(response.data, summary);
            }
        };
        observable.subscribe(callback);
        addSubscription(callback);
    }
}
