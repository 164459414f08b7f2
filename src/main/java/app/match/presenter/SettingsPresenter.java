/*
 * Fetches one page of SettingItemBean entries from the profile repository's settings call for the
 * given PageRequest. It forwards the outcome to the SettingsPage: response.data on success, or the
 * code and message unchanged on error. The callback is subscribed to the observable and then
 * handed to addSubscription, the same pattern the other presenters here follow.
 */
package app.match.presenter;

import app.client.core.main.base.mvp.BasePresenter;
import app.client.core.main.base.network.ApiCallback;
import app.client.core.main.match.repository.ProfileRepository;
import app.remote.model.ResponsesBean;
import app.client.core.main.remote.api.model.SettingItemBean;
import app.client.core.main.remote.api.request.PageRequest;

import io.reactivex.Observable;

import java.util.List;

public class SettingsPresenter extends BasePresenter<SettingsPage> implements SettingsView {

    public SettingsPresenter(SettingsPage view) {
        super(view);
    }

    @Override
    public void loadSettingItems(PageRequest request) {
        Observable<ResponsesBean<List<SettingItemBean>>> observable = ProfileRepository.instance.api.settings(request);
        ApiCallback<ResponsesBean<List<SettingItemBean>>> callback = new ApiCallback<ResponsesBean<List<SettingItemBean>>>() {

            @Override
            public void onError(int code, String msg) {
                view.showSettingError(code, msg);

            }

            @Override
            public void onSuccess(ResponsesBean<List<SettingItemBean>> response) {
                // The data list is passed as is, with no null or empty check.
                view.showSettingItems(response.data);
            }
        };
        observable.subscribe(callback);
        addSubscription(callback);
    }
}
