/*
 * Pairs a presenter that fetches one page of match cards with the view that shows it. The view
 * learns about loading state, results, the end of the list and errors through separate calls.
 */
package contract;

import java.util.List;

import app.client.core.main.base.mvp.BasePage;
import app.client.core.main.base.mvp.BaseView;
import com.selvidor.findupro.android.data.model.request.PageRequest;
import g9.MatchUser;

/** The card decks (MatchFragment2, MatchFragment3) and their presenter: pages of match cards. */
public interface MatchContract {
    interface Presenter extends BaseView {
        void getMatchList(PageRequest request);
    }

    interface MatchView extends BasePage<Presenter> {
        void showLoading();

        void dismissLoading();

        void onCardsLoaded(List<MatchUser> list);

        void onEmpty();

        /**
         * Sent together with cards when a page comes back short, after onCardsLoaded.
         */
        void onNoMoreData();

        void onLoadComplete();

        void onRequestError(int code, String message);

        void showToast(String reason);
    }
}
