/*
 * Loads album photos and uploads new ones. Each method builds an ApiCallback that turns the
 * server's answer into a single UploadPhotoView call, subscribes it to the API observable and
 * registers it with addSubscription. A failure is reported without its code or message.
 */
package com.selvidor.findupro.android.module.presenter;

import com.selvidor.findupro.android.data.model.request.PageRequest;

import java.util.List;

import app.client.core.main.base.mvp.BasePresenter;
import app.client.core.main.base.network.ApiCallback;
import app.network.api.ApiClient;
import app.remote.model.ImageBean;
import app.remote.model.PhotoBean;
import app.remote.model.ResponsesBean;
import okhttp3.MultipartBody;

public class UploadPhotoPresenterImpl extends BasePresenter<UploadPhotoView> implements UploadPhotoPresenter {

    public UploadPhotoPresenterImpl(UploadPhotoView view) {
        super(view);
    }

    @Override
    public void getPhotoList(PageRequest request) {
        ApiCallback<ResponsesBean<List<PhotoBean>>> callback = new ApiCallback<ResponsesBean<List<PhotoBean>>>() {
            @Override
            public void onSuccess(ResponsesBean<List<PhotoBean>> response) {
                // response.data is handed over as received; a null list is passed to the view
                // unchanged.
                view.onPhotosLoaded(response.data);
            }

            @Override
            public void onError(int code, String msg) {
                view.onPhotosLoadFailed();
            }
        };
        ApiClient.instance.service.photos(request).subscribe(callback);
        addSubscription(callback);
    }

    @Override
    public void uploadPhoto(MultipartBody body) {
        ApiCallback<ResponsesBean<ImageBean>> callback = new ApiCallback<ResponsesBean<ImageBean>>() {
            @Override
            public void onSuccess(ResponsesBean<ImageBean> response) {
                // Only the URL from the upload response is copied into a new PhotoBean; no other
                // photo fields are filled in.
                PhotoBean photo = new PhotoBean();
                photo.url = response.data.url;
                view.onPhotoUploaded(photo);
            }

            @Override
            public void onError(int code, String msg) {
                view.onPhotoUploadFailed();
            }
        };
        // Only the first part's content is sent, so the body must contain at least one part.
        ApiClient.instance.service.uploadImage(body.part(0).body()).subscribe(callback);
        addSubscription(callback);
    }
}
