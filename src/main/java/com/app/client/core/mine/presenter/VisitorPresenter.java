/*
 * Declares the visitor screen's one presenter call, made once the user's VIP state is known.
 */
package com.app.client.core.mine.presenter;

import app.client.core.main.base.mvp.BaseView;

public interface VisitorPresenter extends BaseView {
    /** Loads the visitors, to be shown for a user whose VIP state is isVip. */
    void onVipInfoLoaded(boolean isVip);
}
