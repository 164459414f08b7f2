/*
 * Sends one password change and tells the page whether it worked. The request joins the
 * presenter's subscriptions, so detach stops it.
 */
package app.client.android.core.mine.presenter;

import app.client.core.main.base.mvp.BasePresenter;
import app.client.core.main.base.network.ApiCallback;
import app.network.api.ApiClient;
import app.remote.model.ResponsesBean;
import app.remote.request.ChangePwdRequest;

public class ChangePasswordPresenterImpl extends BasePresenter<ChangePasswordView> implements ChangePasswordPresenter {

    public ChangePasswordPresenterImpl(ChangePasswordView view) {
        super(view);
    }

    @Override
    public void changePassword(ChangePwdRequest request) {
        ApiCallback<ResponsesBean> callback = new ApiCallback<ResponsesBean>() {
            @Override
            public void onSuccess(ResponsesBean response) {
                view.onPasswordChangeSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                // Only the code is passed on, so the page picks its message from it; msg is
                // dropped.
                view.onPasswordChangeFailed(code);
            }
        };
        ApiClient.instance.service.changePwd(request).subscribe(callback);
        addSubscription(callback);
    }
}
