/*
 * Uploads an avatar and then refreshes the cached user profile. The view is told when the upload
 * starts and later gets a single true or false result. The upload callback is registered with
 * addSubscription, and the follow-up profile request goes through UserDataManager.
 */
package com.selvidor.findupro.android.module.presenter;

import app.client.core.main.base.mvp.BasePresenter;
import app.client.core.main.base.network.ApiCallback;
import app.client.core.main.common.util.UserDataCallback;
import app.client.core.main.common.util.UserDataManager;
import app.network.api.ApiClient;
import app.remote.model.ArticleBean;
import app.remote.model.ResponsesBean;
import okhttp3.MultipartBody;

public class UploadAvatarPresenterImpl extends BasePresenter<UploadAvatarView> implements UploadAvatarPresenter {
    public UploadAvatarPresenterImpl(UploadAvatarView view) {
        super(view);
    }

    @Override
    public void uploadAvatar(MultipartBody body) {
        // The start signal is sent before the request is built, so the view can show progress even
        // if the call fails at once.
        view.onAvatarUploadStart();
        ApiCallback<ResponsesBean> callback = new ApiCallback<ResponsesBean>() {
            @Override
            public void onSuccess(ResponsesBean response) {
                UserDataManager manager = UserDataManager.getInstance();
                manager.requestUserInfo(toString(), new UserDataCallback(manager) {
                    @Override
                    public void onUserInfo(ArticleBean info) {
                        super.onUserInfo(info);
                        view.onAvatarUploaded(true);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // By this point the upload itself has succeeded, so a failed profile
                        // refresh still reports true.
                        view.onAvatarUploaded(true);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                view.onAvatarUploaded(false);
            }
        };
        // Only the content of the body's first part is sent. The body must hold at least one part,
        // because part(0) reads index 0 of okhttp's part list.
        ApiClient.instance.service.uploadIcon(body.part(0).body()).subscribe(callback);
        addSubscription(callback);
    }
}
