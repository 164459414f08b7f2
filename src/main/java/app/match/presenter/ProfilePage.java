/*
 * Receives ProfilePresenter's results: profile data, user lists with isMore, match records paired
 * with the request that fetched them, an empty signal when there are no items, and loading,
 * refresh and error signals.
 */
package app.match.presenter;

import app.client.core.main.base.mvp.BasePage;
import app.remote.model.CountryBean;
import app.client.core.main.remote.api.model.MatchRecordBean;
import app.remote.model.TimerBean;
import app.client.core.main.remote.api.request.MatchRecordRequest;

import java.util.List;

public interface ProfilePage extends BasePage<ProfileView> {
    void showProfile(TimerBean data);

    void showError();

    void showUserList(List<CountryBean> data, boolean isMore);

    void showLoading();

    void hideLoading();

    void hideRefresh();

    void showMatchRecord(MatchRecordBean data, MatchRecordRequest request);

    void showEmpty();
}
