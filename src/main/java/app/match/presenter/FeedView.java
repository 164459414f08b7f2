/*
 * Load calls that FeedPresenter implements; none of them takes an argument.
 */
package app.match.presenter;

import app.client.core.main.base.mvp.BaseView;

public interface FeedView extends BaseView {
    void loadSettings();

    void loadCandidates();

    void loadStats();
}
