/*
 * PersonalInfoPresenter calls these with either the reply's data or the failure's code and
 * message.
 */
package app.match.presenter;

import app.client.core.main.base.mvp.BasePage;
import app.remote.model.BigResponse;

/**
 * Callbacks PersonalInfoPresenter uses for the personal info result or its failure.
 */
public interface PersonalInfoPage extends BasePage<PersonalInfoView> {
    void showPersonalInfo(BigResponse data);

    void showPersonalInfoError(int code, String msg);
}
