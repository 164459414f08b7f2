/*
 * loadPersonalInfo asks ProfileRepository's api for one user's info and subscribes an ApiCallback.
 * Success passes the reply's data to the page. Failure passes code and message to the page and
 * then to CommonUtils.report. The callback goes to addSubscription only after subscribing.
 */
package app.match.presenter;

import app.client.core.main.base.mvp.BasePresenter;
import app.client.core.main.base.network.ApiCallback;
import app.client.core.main.match.repository.ProfileRepository;
import app.remote.model.BigResponse;
import app.remote.model.ResponsesBean;
import app.chat.main.model.request.UserInfoRequest;
import io.reactivex.Observable;
import lib.common.CommonUtils;

/**
 * Fetches personal info for a user id and reports each failure both to the page and to
 * the error log.
 */
public class PersonalInfoPresenter extends BasePresenter<PersonalInfoPage> implements PersonalInfoView {

    public PersonalInfoPresenter(PersonalInfoPage view) {
        super(view);
    }

    @Override
    public void loadPersonalInfo(String userId) {
        // Each call builds a new request and callback, so two calls for the same id run two
        // requests.
        Observable<ResponsesBean<BigResponse>> observable = ProfileRepository.instance.api.info(new UserInfoRequest(userId));
        ApiCallback<ResponsesBean<BigResponse>> callback = new ApiCallback<ResponsesBean<BigResponse>>() {

            @Override
            public void onError(int code, String msg) {
                view.showPersonalInfoError(code, msg);

                // Each failure is also logged with its code and message, for example "code: 500,
                // msg: timeout".
                CommonUtils.INSTANCE.report("PersonalInfoActivity", "loadPersonalData", 1013, "code: " + code + ", msg: " + msg);
            }

            @Override
            public void onSuccess(ResponsesBean<BigResponse> response) {
                // The page receives only response.data, not the wrapper around it.
                view.showPersonalInfo(response.data);
            }
        };
        observable.subscribe(callback);
        addSubscription(callback);
    }
}
