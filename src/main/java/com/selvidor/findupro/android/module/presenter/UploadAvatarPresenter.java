/*
 * Presenter contract for uploading the user's avatar.
 */
package com.selvidor.findupro.android.module.presenter;

import app.client.core.main.base.mvp.BaseView;
import okhttp3.MultipartBody;

public interface UploadAvatarPresenter extends BaseView {
    /** Uploads the body's one file part as the user's avatar, then refreshes the user's profile. */
    void uploadAvatar(MultipartBody body);
}
