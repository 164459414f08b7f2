/*
 * Fits the upload page callbacks to the sign-up step: only the avatar result is acted on, and the
 * photo and status callbacks default to doing nothing.
 */
package app.client.android.core.login.avatar;

import com.selvidor.findupro.android.module.presenter.UploadAvatarView;

import java.util.List;

import app.remote.model.PhotoBean;

/**
 * The sign-up's avatar step: the avatar upload answers as on the Mine avatar screen; an uploaded
 * avatar goes on to the profile submit, whose end hides the loading.
 */
public interface AvatarView extends UploadAvatarView {
    void onSubmitSuccess();

    void retrySubmit();

    void onSubmitFailed();

    void onUploadFinished();

    void onUploadFailed();

    @Override
    default void onAvatarUploadStart() {
    }

    @Override
    default void onAvatarUploaded(boolean uploaded) {
        // A successful upload goes straight to retrySubmit. A failed one hides the loading before
        // reporting the failure, in the same order the submit uses.
        if (uploaded) {
            retrySubmit();
        } else {
            onUploadFinished();
            onUploadFailed();
        }
    }

    @Override
    default void onStatusChanged(boolean status, int code) {
    }

    @Override
    default void onPhotosLoaded(List<PhotoBean> list) {
    }

    @Override
    default void onPhotosLoadFailed() {
    }

    @Override
    default void onPhotoUploaded(PhotoBean photo) {
    }

    @Override
    default void onPhotoUploadFailed() {
    }
}
