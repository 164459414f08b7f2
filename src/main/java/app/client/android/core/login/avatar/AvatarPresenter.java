/*
 * Adds a call that submits the finished profile to the avatar upload presenter.
 */
package app.client.android.core.login.avatar;

import com.selvidor.findupro.android.module.presenter.UploadAvatarPresenter;

import app.remote.model.UserProfile;

/** The avatar upload, plus the sign-up's profile submit. */
public interface AvatarPresenter extends UploadAvatarPresenter {
    void submitProfile(UserProfile profile);
}
