/*
 * Receives FeedPresenter's results: the flag as a boolean, the candidate and stats responses
 * whole, and three argument-less signals sent on failure.
 */
package app.match.presenter;

import app.chat.main.model.TradeTip;
import app.client.core.main.base.mvp.BasePage;
import app.client.core.main.remote.api.model.CandidateBean;
import app.remote.model.ResponsesBean;

import java.util.List;

public interface FeedPage extends BasePage<FeedView> {
    void showStats(ResponsesBean<TradeTip> data);

    void showFlag(boolean data);

    void showCandidates(ResponsesBean<List<CandidateBean>> data);

    void hideFeedLoading();

    void showFeedError();

    void showFeedEmpty();
}
