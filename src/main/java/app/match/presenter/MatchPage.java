/*
 * Receives MatchPresenter's results: the feed list with isMore, a detail paired with its summary,
 * the CountryBean list with the refreshing flag, and three error callbacks.
 */
package app.match.presenter;

import app.client.core.main.base.mvp.BasePage;
import app.remote.model.ConfigBean;
import app.remote.model.CountryBean;
import app.remote.model.ResultWrapper;

import java.util.List;

public interface MatchPage extends BasePage<MatchView> {

    void showSummaryList(List<ConfigBean> data, boolean isMore);

    void showDetail(ResultWrapper data, ConfigBean summary);

    void showList(List<CountryBean> data, boolean isShowRefresh);

    void showLoadError(int code, String msg);

    void showRetryError(int code, String msg);

    void showDetailError(int code, String msg);
}
