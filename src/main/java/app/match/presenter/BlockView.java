/*
 * Load call that BlockPresenter implements, taking the PageRequest that selects the page.
 */
package app.match.presenter;

import app.client.core.main.base.mvp.BaseView;
import app.client.core.main.remote.api.request.PageRequest;

public interface BlockView extends BaseView {

    void loadBlockList(PageRequest request);
}
