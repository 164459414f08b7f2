/*
 * Click listener for recharge-history items; a tap produces no action.
 */
package app.listener;

import android.view.View;

import com.selvidor.findupro.android.mine.activity.PaymentHistoryActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 充值记录Item点击监听
 */
public class PaymentHistoryItemListener implements OnItemClickListener {

    /**
     * The activity argument is accepted but not stored.
     */
    public PaymentHistoryItemListener(PaymentHistoryActivity activity) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }
}
