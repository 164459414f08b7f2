/*
 * The visitor screen as its presenter sees it: the list together with the user's VIP state, or a
 * load error.
 */
package com.app.client.core.mine.presenter;

import java.util.List;

import app.client.core.main.base.mvp.BasePage;
import app.remote.model.VisitorBean;

public interface VisitorView extends BasePage<VisitorPresenter> {
    void showVisitors(List<VisitorBean> visitors, boolean isVip);

    void onLoadError();
}
