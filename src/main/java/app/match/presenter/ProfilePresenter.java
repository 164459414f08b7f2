/*
 * Loads the profile screen's data through three independent calls: the user profile from
 * ApiFactory.service, and a user list and match records from the profile repository. Each call
 * subscribes an ApiCallback whose methods report to the ProfilePage, then passes it to
 * addSubscription. Both list calls route null or zero-size data to showEmpty. The match-record
 * call wraps non-empty results in a MatchRecordBean together with the userId it was given.
 */
package app.match.presenter;

import app.client.core.main.base.mvp.BasePresenter;
import app.client.core.main.base.network.ApiCallback;
import app.client.core.main.base.network.ApiFactory;
import app.client.core.main.match.repository.ProfileRepository;
import app.remote.model.CountryBean;
import app.client.core.main.remote.api.model.MatchItemBean;
import app.client.core.main.remote.api.model.MatchRecordBean;
import app.remote.model.ResponsesBean;
import app.remote.model.TimerBean;
import app.client.core.main.remote.api.request.MatchRecordRequest;
import app.client.core.main.remote.api.request.UserListRequest;

import io.reactivex.Observable;

import java.util.List;

public class ProfilePresenter extends BasePresenter<ProfilePage> implements ProfileView {

    public ProfilePresenter(ProfilePage view) {
        super(view);
    }

    @Override
    public void loadProfile() {
        Observable<ResponsesBean<TimerBean>> observable = ApiFactory.service.userProfile();
        ApiCallback<ResponsesBean<TimerBean>> callback = new ApiCallback<ResponsesBean<TimerBean>>() {

            @Override
            public void onError(int code, String msg) {
                // A failed profile load only hides loading; no error is shown.
                view.hideLoading();
            }

            @Override
            public void onSuccess(ResponsesBean<TimerBean> response) {
                view.showProfile(response.data);
            }
        };
        observable.subscribe(callback);
        addSubscription(callback);
    }

    @Override
    public void loadUserList(String userId, boolean isMore) {
        // The userId given is what the list request is built with, while isMore is only passed on
        // to showUserList.
        Observable<ResponsesBean<List<CountryBean>>> observable = ProfileRepository.instance.api.userList(new UserListRequest(userId));
        ApiCallback<ResponsesBean<List<CountryBean>>> callback = new ApiCallback<ResponsesBean<List<CountryBean>>>() {
            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
            }

            @Override
            public void onSuccess(ResponsesBean<List<CountryBean>> response) {
                // Null and empty data both take the showEmpty branch, so an empty list never
                // reaches showUserList.
                if (response.data != null && response.data.size() > 0) {
                    view.showLoading();
                    view.showUserList(response.data, isMore);
                } else {
                    view.showEmpty();
                }
            }
        };
        observable.subscribe(callback);
        addSubscription(callback);
    }

    @Override
    public void loadMatchRecord(MatchRecordRequest request, String userId) {
        // The userId is not part of this request; it is only stored on the MatchRecordBean built
        // from the response.
        Observable<ResponsesBean<List<MatchItemBean>>> observable = ProfileRepository.instance.api.matchRecords(request);
        ApiCallback<ResponsesBean<List<MatchItemBean>>> callback = new ApiCallback<ResponsesBean<List<MatchItemBean>>>() {

            @Override
            public void onError(int code, String msg) {
                // This failure clears both loading and refresh before showing the error, while the
                // other two calls only hide loading.
                view.hideLoading();
                view.hideRefresh();
                view.showError();
            }

            @Override
            public void onSuccess(ResponsesBean<List<MatchItemBean>> response) {
                if (response.data != null && response.data.size() > 0) {
                    view.showLoading();
                    MatchRecordBean data = new MatchRecordBean();
                    data.userId = userId;
                    data.items = response.data;
                    // The request is passed back alongside the record it produced.
                    view.showMatchRecord(data, request);
                } else {
                    view.showEmpty();
                }
            }
        };
        observable.subscribe(callback);
        addSubscription(callback);
    }
}
