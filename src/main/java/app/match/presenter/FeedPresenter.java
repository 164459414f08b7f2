/*
 * Runs three independent requests against the profile repository's api: the flag, the candidate
 * list and the stats. Each uses its own ApiCallback that forwards the result to the FeedPage, is
 * subscribed to its observable, and is then passed to addSubscription. The three calls share no
 * state in this class, so they can be made in any order. No failure forwards its code or message;
 * each maps the error to a different page signal.
 */
package app.match.presenter;

import app.chat.main.model.TradeTip;
import app.client.core.main.base.mvp.BasePresenter;
import app.client.core.main.base.network.ApiCallback;
import app.client.core.main.match.repository.ProfileRepository;
import app.client.core.main.remote.api.model.CandidateBean;
import app.remote.model.FlagBean;
import app.remote.model.ResponsesBean;

import io.reactivex.Observable;

import java.util.List;

public class FeedPresenter extends BasePresenter<FeedPage> implements FeedView {
    public FeedPresenter(FeedPage view) {
        super(view);
    }

    @Override
    public void loadSettings() {
        Observable<ResponsesBean<FlagBean>> observable = ProfileRepository.instance.api.flag();
        ApiCallback<ResponsesBean<FlagBean>> callback = new ApiCallback<ResponsesBean<FlagBean>>() {
            @Override
            public void onError(int code, String msg) {
                // A failed flag request is shown as an empty feed rather than as an error.
                view.showFeedEmpty();
            }

            @Override
            public void onSuccess(ResponsesBean<FlagBean> response) {
                // Only the enabled field of the FlagBean reaches the page.
                view.showFlag(response.data.enabled);
            }
        };
        observable.subscribe(callback);
        addSubscription(callback);
    }

    @Override
    public void loadCandidates() {
        Observable<ResponsesBean<List<CandidateBean>>> observable = ProfileRepository.instance.api.candidates();
        ApiCallback<ResponsesBean<List<CandidateBean>>> callback = new ApiCallback<ResponsesBean<List<CandidateBean>>>() {

            @Override
            public void onError(int code, String msg) {
                // A failed candidate request only hides the feed's loading state.
                view.hideFeedLoading();
            }

            @Override
            public void onSuccess(ResponsesBean<List<CandidateBean>> response) {
                // Unlike the flag call, this passes the whole response to the page, not just its
                // data.
                view.showCandidates(response);
            }
        };
        observable.subscribe(callback);
        addSubscription(callback);
    }

    @Override
    public void loadStats() {
        Observable<ResponsesBean<TradeTip>> observable = ProfileRepository.instance.api.stats();
        ApiCallback<ResponsesBean<TradeTip>> callback = new ApiCallback<ResponsesBean<TradeTip>>() {

            @Override
            public void onError(int code, String msg) {
                // This is the only failure here reported through showFeedError.
                view.showFeedError();
            }

            @Override
            public void onSuccess(ResponsesBean<TradeTip> response) {
                view.showStats(response);
            }
        };
        observable.subscribe(callback);
        addSubscription(callback);
    }
}
