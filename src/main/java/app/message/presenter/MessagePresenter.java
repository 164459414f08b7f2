/*
 * Declares the message screen's two loads: paged contacts and banners.
 */
package app.message.presenter;

import app.client.core.main.base.mvp.BaseView;

public interface MessagePresenter extends BaseView {

    void loadContacts(int pageIndex , int pageSize);

    void loadBanners();
}
