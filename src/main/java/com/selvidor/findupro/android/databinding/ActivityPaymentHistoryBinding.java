/*
 * Holds the back button and list of the payment history screen, each looked up by id once when the
 * binding is made. inflate builds the layout with no parent, and getRoot returns its top view. A
 * field is null if the layout has no view with that id.
 */
package com.selvidor.findupro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;

/** Views of the activity_payment_history layout. */
public final class ActivityPaymentHistoryBinding implements ViewBinding {
    public final View root;
    public final ImageView ivBackUp;
    public final RecyclerView rvPayHistory;

    private ActivityPaymentHistoryBinding(View root) {
        this.root = root;
        ivBackUp = root.findViewById(R.id.iv_backUp);
        rvPayHistory = root.findViewById(R.id.rv_pay_history);
    }

    public static ActivityPaymentHistoryBinding inflate(LayoutInflater inflater) {
        return new ActivityPaymentHistoryBinding(inflater.inflate(R.layout.activity_payment_history, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
