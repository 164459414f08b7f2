/*
 * Single load call that SettingsPresenter implements, taking the PageRequest for the wanted page.
 */
package app.match.presenter;

import app.client.core.main.base.mvp.BaseView;
import app.client.core.main.remote.api.request.PageRequest;

public interface SettingsView extends BaseView {

    void loadSettingItems(PageRequest request);
}
