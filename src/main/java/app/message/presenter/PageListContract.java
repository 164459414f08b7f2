package app.message.presenter;

import app.base.mvp.Presenter;

public interface PageListContract extends Presenter {

    /**
     * Page size comes first and page index second, the reverse of loadContacts.
     */
    void loadMessages(int pagesize , int pageIndex, boolean refresh);

}
