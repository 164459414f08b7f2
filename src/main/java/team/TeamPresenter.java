/*
 * Loads one page of the app team's messages: the request goes to the service's teamMessages call
 * and the outcome is relayed to the view.
 */
package team;

import app.client.core.main.base.mvp.BasePresenter;
import app.client.core.main.base.network.ApiCallback;
import app.network.api.ApiClient;
import app.remote.model.ResponsesBean;
import model.TeamListResponse;
import request.TeamListRequest;

public class TeamPresenter extends BasePresenter<TeamContract.View> implements TeamContract.Presenter {

    public TeamPresenter(TeamContract.View view) {
        super(view);
    }

    @Override
    public void loadTeamList(TeamListRequest request) {
        ApiCallback<ResponsesBean<TeamListResponse>> callback = new ApiCallback<ResponsesBean<TeamListResponse>>() {
            @Override
            public void onSuccess(ResponsesBean<TeamListResponse> response) {
                // Only the page payload is passed on, not the response wrapper.
                view.onTeamListLoaded(response.data);
            }

            @Override
            public void onError(int code, String msg) {
                view.onLoadFailed(code, msg);
            }
        };
        ApiClient.instance.service.teamMessages(request).subscribe(callback);
        // Registered with addSubscription, as the match presenter does with its requests.
        addSubscription(callback);
    }
}
