package app.message.presenter;

import app.base.mvp.Presenter;

public interface MessagePresenter extends Presenter {

    /**
     * Index comes first and size second, unlike PageListContract.loadMessages.
     */
    void loadContacts(int pageIndex , int pageSize);

    void loadBanners();
}
