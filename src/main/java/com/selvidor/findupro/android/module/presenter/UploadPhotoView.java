/*
 * Results the photo presenter delivers: the loaded list or a load failure, and the uploaded photo
 * or an upload failure.
 */
package com.selvidor.findupro.android.module.presenter;

import java.util.List;

import app.client.core.main.base.mvp.BasePage;
import app.remote.model.PhotoBean;

/** The album's answers. */
public interface UploadPhotoView extends BasePage<UploadPhotoPresenter> {
    void onPhotosLoaded(List<PhotoBean> list);

    void onPhotosLoadFailed();

    void onPhotoUploaded(PhotoBean photo);

    void onPhotoUploadFailed();
}
