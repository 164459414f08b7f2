/*
 * The two answers the password screen gets from its presenter.
 */
package app.client.android.core.mine.presenter;

import app.client.core.main.base.mvp.BasePage;

public interface ChangePasswordView extends BasePage<ChangePasswordPresenter> {
    void onPasswordChangeSuccess();

    void onPasswordChangeFailed(int errorCode);
}
