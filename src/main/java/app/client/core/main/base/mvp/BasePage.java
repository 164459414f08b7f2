package app.client.core.main.base.mvp;

/**
 * The screen side of a screen/presenter pair; P is the presenter interface that drives it.
 */
public interface BasePage<P> {
    /** Called by the presenter's constructor, so creating the presenter is all a page does. */
    void setPresenter(Object presenter);
}
