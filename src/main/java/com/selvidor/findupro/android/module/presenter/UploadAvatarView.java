/*
 * Callbacks the avatar presenter drives: one start signal, then one upload result.
 */
package com.selvidor.findupro.android.module.presenter;

/** The avatar screen: the album's answers plus the avatar upload's. */
public interface UploadAvatarView extends UploadPhotoView {
    void onAvatarUploadStart();

    void onAvatarUploaded(boolean uploaded);

    void onStatusChanged(boolean status, int code);
}
