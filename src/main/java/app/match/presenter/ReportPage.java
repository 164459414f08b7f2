package app.match.presenter;

import app.client.core.main.base.mvp.BasePage;
import app.remote.model.BigResponse;

/**
 * Callbacks ReportPresenter uses for the personal info result or its failure.
 */
public interface ReportPage extends BasePage<ReportView> {
    void showPersonalInfo(BigResponse data);

    void showReportError(int code, String msg);
}
