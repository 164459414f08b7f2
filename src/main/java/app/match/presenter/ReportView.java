package app.match.presenter;

import app.client.core.main.base.mvp.BaseView;

/**
 * Loads one user's personal info, implemented by ReportPresenter.
 */
public interface ReportView extends BaseView {
    void loadPersonalInfo(String userId);
}
