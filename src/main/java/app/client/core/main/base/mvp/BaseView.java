package app.client.core.main.base.mvp;

/**
 * The presenter side of a screen/presenter pair.
 */
public interface BaseView {
    /** Drops the requests still running, once the page is gone. */
    void detach();
}
