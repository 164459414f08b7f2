/*
 * Each presenter call answers through its own pair of view callbacks: countries loaded or failed,
 * a card page loaded or failed, a choice's result or failure. isStart and clear come back
 * unchanged, so the view can tell which request is answering.
 */
package p8;

import java.util.List;

import app.client.core.main.base.mvp.BasePage;
import app.client.core.main.base.mvp.BaseView;
import app.remote.model.CountryBean;
import f9.EventParams;
import f9.MatchRequest;
import g9.MatchResult;
import g9.MatchUser;

/** The match tab and its presenter. */
public interface MatchContract {
    interface Presenter extends BaseView {
        /** The countries the filter offers. */
        void loadCountries(boolean isStart);

        /** A page of cards; clear starts a new round. */
        void getMatchingData(MatchRequest request, boolean clear);

        /**
         * current is handed back with the result, so the view knows which card the answer is for.
         */
        void sendSwipe(EventParams params, MatchUser current);
    }

    interface View extends BasePage<Presenter> {
        void onCountriesLoaded(List<CountryBean> items, boolean isStart);

        void onCountriesFailed(int code, String msg);

        void onMatchDataLoaded(List<MatchUser> list, boolean clear);

        void onMatchDataFailed(int code, String msg);

        void onMatchResult(MatchResult result, MatchUser current);

        void onSwipeFailed(int code, String msg);

        void onPauseVideo();

        void onPausePlayback();

        void showLoading();

        void hideLoading();
    }
}
