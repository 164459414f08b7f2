/*
 * Presenter contract for loading a page of album photos and uploading a new one.
 */
package com.selvidor.findupro.android.module.presenter;

import com.selvidor.findupro.android.data.model.request.PageRequest;

import app.client.core.main.base.mvp.BaseView;
import okhttp3.MultipartBody;

public interface UploadPhotoPresenter extends BaseView {
    void getPhotoList(PageRequest request);

    /** Uploads the body's one file part as the album's new photo. */
    void uploadPhoto(MultipartBody body);
}
