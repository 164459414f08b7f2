/*
 * Base presenter that binds itself to its page and tracks the page's requests.
 */
package app.client.core.main.base.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the page and the requests made for it; they are disposed with the page.
 */
public class BasePresenter<V extends BasePage> implements BaseView {
    public V view;
    public final CompositeDisposable subscriptions = new CompositeDisposable();

    public BasePresenter(V view) {
        this.view = view;
        // The page receives this presenter before any subclass constructor body has run.
        view.setPresenter(this);
    }

    public void addSubscription(Disposable subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void detach() {
        // clear disposes every request but leaves the container usable, so new requests can still
        // be added later.
        subscriptions.clear();
    }
}
