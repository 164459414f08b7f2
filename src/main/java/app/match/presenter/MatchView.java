/*
 * Load calls that MatchPresenter implements; isMore, summary and refreshing are handed back to the
 * page with the results and are not used to build the requests.
 */
package app.match.presenter;

import app.client.core.main.base.mvp.BaseView;
import app.remote.model.ConfigBean;
import app.client.core.main.remote.api.request.DetailRequest;
import app.client.core.main.remote.api.request.MatchFeedRequest;

public interface MatchView extends BaseView {
    void loadMatchFeed(MatchFeedRequest request, boolean isMore);

    void loadMatchDetail(DetailRequest request, ConfigBean summary);

    void setRefreshing(boolean refreshing);
}
