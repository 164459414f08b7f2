/*
 * Holds the pay helper of the screen in front and answers its results with popups and events.
 * create(activity) reuses the held PayHelper while the same activity asks, and builds a new one
 * wired to the shared payListener when another activity does, so only one helper is held at a
 * time. On a paid order the listener picks the VIP or diamonds success popup by the order's kind;
 * on a failure it picks the fail popup. Each popup gets a daemon Timer that runs its countdown
 * task every second, and is shown centred over the activity's window.
 */
package com.app.client.core.mine.pay;

import android.app.Activity;
import android.view.Gravity;

import com.app.client.core.event.VipEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;

import app.client.core.main.event.RechargeEvent;
import app.remote.model.OrderStatusBean;
import app.ui.popup.DiamondsCountdownTask;
import app.ui.popup.GooglePayFailCountdownTask;
import app.ui.popup.GooglePayFailPopup;
import app.ui.popup.GooglePaySuccessDiamondsPopup;
import app.ui.popup.GooglePaySuccessVipPopup;
import app.ui.popup.VipCountdownTask;

/**
 * The pay flow of the screen in front: its PayHelper, and the result popups. A checked VIP order
 * posts VipEvent, any checked order RechargeEvent.
 */
public class PayManager {
    public static class Holder {
        public static final PayManager INSTANCE = new PayManager();
    }

    public PayHelper payHelper;

    public final PayHelper.PayListener payListener = new PayHelper.PayListener() {
        @Override
        public void onPaid(Activity activity, OrderStatusBean order) {
            // A daemon timer, so a countdown left running does not keep the process from exiting;
            // it is handed to the popup through its timer field.
            Timer timer = new Timer(true);
            // Only a kind of exactly "vip" counts as VIP; any other kind, null included, gets the
            // diamonds popup, because equals is called on the constant.
            if ("vip".equals(order.kind)) {
                EventBus.getDefault().post(new VipEvent());
                GooglePaySuccessVipPopup popup = new GooglePaySuccessVipPopup(activity);
                popup.timer = timer;
                timer.schedule(new VipCountdownTask(popup), 0, 1000);
                popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            } else {
                GooglePaySuccessDiamondsPopup popup = new GooglePaySuccessDiamondsPopup(activity);
                popup.timer = timer;
                timer.schedule(new DiamondsCountdownTask(popup), 0, 1000);
                popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
            // Posted after either popup, so recharge listeners hear of every paid order, and VIP
            // orders post it after VipEvent.
            EventBus.getDefault().post(new RechargeEvent());
        }

        @Override
        public void onPayFailed(Activity activity, int code) {
            GooglePayFailPopup popup = new GooglePayFailPopup(activity);
            popup.timer = new Timer(true);
            popup.timer.schedule(new GooglePayFailCountdownTask(popup), 0, 1000);
            popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    };

    /** The helper bound to activity, made anew when another screen asks. */
    public PayHelper create(Activity activity) {
        // The activities are compared by identity, so a new screen, even of the same class, gets a
        // fresh helper.
        if (payHelper == null || payHelper.activity != activity) {
            payHelper = new PayHelper(activity, payListener);
        }
        return payHelper;
    }
}
