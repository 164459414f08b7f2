package app.client.android.core.mine.presenter;

import java.util.List;

import app.client.core.main.base.mvp.BasePage;
import app.remote.model.TextTriple;

public interface BlockedListView extends BasePage<BlockedListPresenter> {
    void onBlockedListLoaded(List<TextTriple> list);

    void onRequestError();

    void onUnblocked(TextTriple data);

    /** An unblock failed. */
    void onLoadFailed();
}
