/*
 * Result side of MessagePresenter: one success and one error method per load, with banners as
 * TextRecord lists and contacts as UserBean lists.
 */
package app.message.presenter;

import app.client.core.main.base.mvp.BasePage;
import app.remote.model.TextRecord;
import core.model.UserBean;

import java.util.List;

public interface MessageView extends BasePage<MessagePresenter> {

    void showBanners(List<TextRecord> textRecords);

    void showContacts(List<UserBean> list);

    void onBannersError(int code , String msg);

    void onContactsError(int code ,String msg);

}
