/*
 * Receives either a page of messages with its refresh flag, or an error code and message.
 */
package app.message.presenter;

import app.base.mvp.BaseView;
import app.remote.model.DetailBean;

import java.util.List;

public interface MessageListView extends BaseView<PageListContract> {

    void showMessages(List<DetailBean> list , boolean refresh);

    void onMessagesError(int code , String msg);

}
