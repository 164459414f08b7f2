/*
 * Page contract that adds no methods and uses Object as its BasePage parameter.
 */
package app.match.presenter;

import app.client.core.main.base.mvp.BasePage;

public interface EmptyPage extends BasePage<Object> {
}
