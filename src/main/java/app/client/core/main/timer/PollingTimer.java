/*
 * A singleton that polls on the main looper. Starting it schedules poll one PERIOD_MS later rather
 * than at once. Each run asks for the profile, which UserDataCallback stores, and for the balance,
 * and then schedules itself again, so from then on a poll runs once a minute.
 */
package app.client.core.main.timer;

import android.os.Handler;
import android.os.Looper;

import app.chat.kit.wallet.BalanceCallback;
import app.chat.kit.wallet.BalanceManager;
import app.client.core.main.common.util.UserDataCallback;
import app.client.core.main.common.util.UserDataManager;

/** Refreshes the user's profile and balance from the server every minute once started. */
public class PollingTimer {
    public static final long PERIOD_MS = 60_000;
    private static final PollingTimer INSTANCE = new PollingTimer();

    public static PollingTimer getInstance() {
        return INSTANCE;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            UserDataManager users = UserDataManager.getInstance();
            users.requestUserInfo(users.toString(), new UserDataCallback(users));
            BalanceManager balance = BalanceManager.get();
            balance.requestBalance(balance.toString(), PollingTimer.class.getSimpleName(), new BalanceCallback(balance));
            // Rescheduled after both requests are sent, whether or not they succeed, so failures
            // do not stop the polling.
            handler.postDelayed(this, PERIOD_MS);
        }
    };

    public void start() {
        // Removing a pending run first means repeated start calls restart the wait and never build
        // two chains of polls.
        handler.removeCallbacks(poll);
        handler.postDelayed(poll, PERIOD_MS);
    }
}
