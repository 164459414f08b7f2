/*
 * The page calls this with a user id, and results come back through PersonalInfoPage.
 */
package app.match.presenter;

import app.client.core.main.base.mvp.BaseView;

/**
 * Loads one user's personal info, implemented by PersonalInfoPresenter.
 */
public interface PersonalInfoView extends BaseView {
    void loadPersonalInfo(String userId);
}
