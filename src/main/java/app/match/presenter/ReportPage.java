package app.match.presenter;

import app.client.core.main.base.mvp.BasePage;
import app.client.core.main.remote.api.model.PersonalInfoBean;

/**
 * Callbacks ReportPresenter uses for the personal info result or its failure.
 */
public interface ReportPage extends BasePage<ReportView> {
    void showPersonalInfo(PersonalInfoBean data);

    void showReportError(int code, String msg);
}
