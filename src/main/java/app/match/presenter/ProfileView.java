/*
 * Load calls that ProfilePresenter implements; only loadMatchRecord takes a request object, and
 * loadUserList builds its own from the userId.
 */
package app.match.presenter;

import app.client.core.main.base.mvp.BaseView;
import app.client.core.main.remote.api.request.MatchRecordRequest;

public interface ProfileView extends BaseView {
    void loadProfile();

    void loadUserList(String userId, boolean isMore);

    void loadMatchRecord(MatchRecordRequest request, String userId);
}
