/*
 * Presenter with no behaviour of its own beyond the BasePresenter constructor, bound to an
 * EmptyPage.
 */
package app.match.presenter;

import app.client.core.main.base.mvp.BasePresenter;
import app.client.core.main.base.mvp.BaseView;

public class EmptyPresenter extends BasePresenter<EmptyPage> implements BaseView {
    public EmptyPresenter(EmptyPage view) {
        super(view);
    }
}
