package app.chat.kit.wallet;

/** Stores a fetched balance in its manager and tells the manager's listeners. */
public class BalanceCallback {
    public final BalanceManager manager;

    public BalanceCallback(BalanceManager manager) {
        this.manager = manager;
    }

    public void onBalance(int balance) {
        manager.balance = balance;
        manager.notifyBalanceChanged();
    }
}
