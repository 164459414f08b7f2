package app.match.presenter;

import app.analytics.core.main.report.ErrorReporter;
import app.client.core.main.base.mvp.BasePresenter;
import app.client.core.main.base.network.ApiCallback;
import app.client.core.main.match.repository.PersonalInfoRepository;
import app.client.core.main.remote.api.model.PersonalInfoBean;
import app.remote.model.ResponsesBean;
import app.client.core.main.remote.api.request.PersonalInfoRequest;

/**
 * Fetches personal info for a user id and reports each failure both to the page and to
 * ErrorReporter.
 */
public class ReportPresenter extends BasePresenter<ReportPage> implements ReportView {

    public ReportPresenter(ReportPage view) {
        super(view);
    }

    @Override
    public void loadPersonalInfo(String userId) {
        j.b.b<ResponsesBean<PersonalInfoBean>> observable = PersonalInfoRepository.instance.api.info(new PersonalInfoRequest(userId));
        ApiCallback<ResponsesBean<PersonalInfoBean>> callback = new ApiCallback<ResponsesBean<PersonalInfoBean>>() {

            @Override
            public void onError(int code, String msg) {
                view.showReportError(code, msg);

                // Each failure is also logged with its code and message, for example "code: 500,
                // msg: timeout".
                ErrorReporter.report("PersonalInfoActivity", "loadPersonalData", 1013, "code: " + code + ", msg: " + msg);
            }

            @Override
            public void onSuccess(ResponsesBean<PersonalInfoBean> response) {
                view.showPersonalInfo(response.data);
            }
        };
        observable.a(callback);
        addSubscription(callback);
    }
}
