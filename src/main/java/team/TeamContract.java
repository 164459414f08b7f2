/*
 * TeamPresenter answers loadTeamList through the view: onTeamListLoaded with the page, or
 * onLoadFailed with the error code and message.
 */
package team;

import app.client.core.main.base.mvp.BasePage;
import app.client.core.main.base.mvp.BaseView;
import model.TeamListResponse;
import request.TeamListRequest;

/** The app team's messages screen and its presenter. */
public interface TeamContract {
    interface View extends BasePage<Presenter> {
        void onTeamListLoaded(TeamListResponse resp);

        void onLoadFailed(int error, String message);
    }

    interface Presenter extends BaseView {
        void loadTeamList(TeamListRequest request);
    }
}
