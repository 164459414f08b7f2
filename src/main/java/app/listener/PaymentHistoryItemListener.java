package app.listener;

import android.view.View;

import com.selvidor.findupro.android.mine.activity.PaymentHistoryActivity;

import h.d.a.c.a.d;
import h.d.a.c.a.g.c;

/**
 * 充值记录Item点击监听
 */
public class PaymentHistoryItemListener implements c {

    public PaymentHistoryItemListener(PaymentHistoryActivity activity) {
    }

    /**
     * Row clicks have no effect, and the activity argument is not stored.
     */
    @Override
    public void I0(d<?, ?> adapter, View view, int position) {

    }
}
