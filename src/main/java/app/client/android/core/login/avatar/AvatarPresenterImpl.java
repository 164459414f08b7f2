/*
 * Runs the sign-up profile submit on top of the inherited avatar upload and reports to the same
 * page. The submit request joins the presenter's subscriptions.
 */
package app.client.android.core.login.avatar;

import com.selvidor.findupro.android.common.UserManager;
import com.selvidor.findupro.android.module.presenter.UploadAvatarPresenterImpl;

import app.client.core.main.base.network.ApiCallback;
import app.network.api.ApiClient;
import app.remote.model.ArticleBean;
import app.remote.model.ResponsesBean;
import app.remote.model.UserProfile;

/** Uploads as the Mine avatar screen does; the submit's answer is the user's profile. */
public class AvatarPresenterImpl extends UploadAvatarPresenterImpl implements AvatarPresenter {
    public AvatarPresenterImpl(AvatarView view) {
        super(view);
    }

    @Override
    public void submitProfile(UserProfile profile) {
        // The constructor only accepts an AvatarView, so this cast holds.
        AvatarView page = (AvatarView) view;
        ApiCallback<ResponsesBean<ArticleBean>> callback = new ApiCallback<ResponsesBean<ArticleBean>>() {
            @Override
            public void onSuccess(ResponsesBean<ArticleBean> response) {
                UserManager.getInstance().setUserInfo(response.data);
                // The returned profile is stored before the page hears of success, and loading is
                // hidden before either outcome is reported.
                page.onUploadFinished();
                page.onSubmitSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                page.onUploadFinished();
                page.onSubmitFailed();
            }
        };
        ApiClient.instance.service.submitProfile(profile).subscribe(callback);
        // Added after subscribing, so detach disposes it if the page goes away first.
        addSubscription(callback);
    }
}
