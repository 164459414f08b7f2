package app.chat.kit.wallet;

import java.util.ArrayList;
import java.util.List;

import app.client.core.main.base.network.ApiCallback;
import app.network.api.ApiClient;
import app.remote.model.ResponsesBean;

/**
 * The user's diamond balance, as the server last gave it; -1 while unknown.
 */
public class BalanceManager {
    public interface Listener {
        void onBalanceChanged(int balance);
    }

    private static final BalanceManager INSTANCE = new BalanceManager();

    public static BalanceManager get() {
        return INSTANCE;
    }

    public int balance = -1;
    private final List<Listener> listeners = new ArrayList<>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyBalanceChanged() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onBalanceChanged(balance);
        }
    }

    /**
     * Asks the server for the balance; the answer goes to callback, or is stored when there is
     * none. tag and page name the asking screen.
     */
    public void requestBalance(String tag, String page, BalanceCallback callback) {
        BalanceCallback result = callback != null ? callback : new BalanceCallback(this);
        ApiClient.instance.service.totalCount().subscribe(new ApiCallback<ResponsesBean<Integer>>() {
            @Override
            public void onSuccess(ResponsesBean<Integer> response) {
                result.onBalance(response.data);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
