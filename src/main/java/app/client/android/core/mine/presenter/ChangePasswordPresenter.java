/*
 * The one request the password screen asks its presenter to send.
 */
package app.client.android.core.mine.presenter;

import app.client.core.main.base.mvp.BaseView;
import app.remote.request.ChangePwdRequest;

public interface ChangePasswordPresenter extends BaseView {
    void changePassword(ChangePwdRequest request);
}
