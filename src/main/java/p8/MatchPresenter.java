/*
 * Each call builds an ApiCallback that relays success or error to the view, subscribes it to the
 * matching service request and registers it with addSubscription. Only card pages keep state: the
 * page counter.
 */
package p8;

import java.util.List;

import app.client.core.main.base.mvp.BasePresenter;
import app.client.core.main.base.network.ApiCallback;
import app.remote.model.CountryBean;
import app.remote.model.ResponsesBean;
import c8.ApiClient;
import f9.EventParams;
import f9.MatchRequest;
import g9.MatchResult;
import g9.MatchUser;

/** The match tab's presenter: the filter's countries, the pages of cards and the choices. */
public class MatchPresenter extends BasePresenter<MatchContract.View> implements MatchContract.Presenter {
    /**
     * The page last requested; it moves before the request is sent, so a failed page still counts
     * and the next call asks for the one after.
     */
    public int page;

    public MatchPresenter(MatchContract.View view) {
        super(view);
    }

    @Override
    public void loadCountries(boolean isStart) {
        ApiCallback<ResponsesBean<List<CountryBean>>> callback = new ApiCallback<ResponsesBean<List<CountryBean>>>() {
            @Override
            public void onSuccess(ResponsesBean<List<CountryBean>> response) {
                view.onCountriesLoaded(response.data, isStart);
            }

            @Override
            public void onError(int code, String msg) {
                view.onCountriesFailed(code, msg);
            }
        };
        ApiClient.getInstance().service.countries().subscribe(callback);
        addSubscription(callback);
    }

    @Override
    public void getMatchingData(MatchRequest request, boolean clear) {
        // clear restarts at 1; otherwise one past the last, e.g. 3 after 2.
        page = clear ? 1 : page + 1;
        // The caller's request object is changed in place.
        request.page = page;
        ApiCallback<ResponsesBean<List<MatchUser>>> callback = new ApiCallback<ResponsesBean<List<MatchUser>>>() {
            @Override
            public void onSuccess(ResponsesBean<List<MatchUser>> response) {
                // clear is echoed back so the view can tell a new round from a further page.
                view.onMatchDataLoaded(response.data, clear);
            }

            @Override
            public void onError(int code, String msg) {
                view.onMatchDataFailed(code, msg);
            }
        };
        ApiClient.getInstance().service.matchData(request).subscribe(callback);
        addSubscription(callback);
    }

    @Override
    public void sendSwipe(EventParams params, MatchUser current) {
        ApiCallback<ResponsesBean<MatchResult>> callback = new ApiCallback<ResponsesBean<MatchResult>>() {
            @Override
            public void onSuccess(ResponsesBean<MatchResult> response) {
                // current is captured at send time, so the reply names the card chosen even if the
                // screen has moved on.
                view.onMatchResult(response.data, current);
            }

            @Override
            public void onError(int code, String msg) {
                view.onSwipeFailed(code, msg);
            }
        };
        ApiClient.getInstance().service.swipe(params).subscribe(callback);
        addSubscription(callback);
    }
}
