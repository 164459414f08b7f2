/*
 * The calls the blocked list screen makes on its presenter: load and unblock.
 */
package app.client.android.core.mine.presenter;

import app.client.core.main.base.mvp.BaseView;
import app.remote.model.BlockedUser;

public interface BlockedListPresenter extends BaseView {
    void loadBlockedList();

    void unblock(BlockedUser user);
}
