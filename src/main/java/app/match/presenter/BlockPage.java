/*
 * Receives BlockPresenter's results: the BlockedUserBean list on success, or the error code and
 * message.
 */
package app.match.presenter;

import app.client.core.main.base.mvp.BasePage;
import app.client.core.main.remote.api.model.BlockedUserBean;

import java.util.List;

public interface BlockPage extends BasePage<BlockView> {

    void showBlockList(List<BlockedUserBean> data);

    void showBlockError(int code, String msg);
}
