/*
 * Receives SettingsPresenter's results: the SettingItemBean list on success, or the error code and
 * message.
 */
package app.match.presenter;

import app.client.core.main.base.mvp.BasePage;
import app.client.core.main.remote.api.model.SettingItemBean;

import java.util.List;

public interface SettingsPage extends BasePage<SettingsView> {

    void showSettingItems(List<SettingItemBean> data);

    void showSettingError(int code, String msg);
}
