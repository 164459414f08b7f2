/*
 * Answers the blocked list screen receives: the list, a load error, an unblocked user, or an
 * unblock failure.
 */
package app.client.android.core.mine.presenter;

import java.util.List;

import app.client.core.main.base.mvp.BasePage;
import app.remote.model.BlockedUser;

public interface BlockedListView extends BasePage<BlockedListPresenter> {
    void onBlockedListLoaded(List<BlockedUser> list);

    void onRequestError();

    void onUnblocked(BlockedUser data);

    /** An unblock failed. */
    void onLoadFailed();
}
