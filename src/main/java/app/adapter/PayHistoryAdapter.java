/*
 * Renders each recharge record as a row. The record type picks the product name's colour and the
 * row icon. The price shows as currency followed by price with no separator, so "USD" and "9.99"
 * give "USD9.99". time is read as milliseconds since the epoch and formatted as month/day/year
 * with 24-hour hours and minutes, in the default locale and time zone.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvidor.findupro.android.R;

import app.remote.model.PayHistoryBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 充值记录
 */
public class PayHistoryAdapter extends BaseQuickAdapter<PayHistoryBean, BaseViewHolder> {
    /**
     * The activity argument is only accepted, and the base adapter starts with null data.
     */
    public PayHistoryAdapter(Activity activity) {
        super(R.layout.item_rv_pay_history, null);
    }
/*声明*/
    @Override
    public void convert(BaseViewHolder helper, PayHistoryBean item) {
/*获得*/
        View itemView = helper.itemView;
/*获得*/
        ImageView ivPaymentHistoryIcon= itemView.findViewById(R.id.iv_payment_history_icon);
        // Each of the five lookups throws a NullPointerException naming the missing resource ID,
        // so a layout change fails at bind time.
        if (ivPaymentHistoryIcon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.iv_payment_history_icon)));
        }
        TextView tvPayHistoryProductName = itemView.findViewById(R.id.tv_pay_history_product_name);
        if (tvPayHistoryProductName == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.tv_pay_history_product_name)));
        }
        TextView tvPayHistoryPurchased = itemView.findViewById(R.id.tv_pay_history_purchased);
        if (tvPayHistoryPurchased == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.tv_pay_history_purchased)));
        }
        TextView tvPayHistoryTime = itemView.findViewById(R.id.tv_pay_history_time);
        if (tvPayHistoryTime == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.tv_pay_history_time)));
        }
        TextView tvPayPrice = itemView.findViewById(R.id.tv_pay_price);
        if (tvPayPrice == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.tv_pay_price)));
        }
/*赋值*/
        tvPayHistoryProductName.setText(item.productName);
        // Type "1" gets the diamond icon and colour ffc358. Every other type, including null, gets
        // the VIP icon and colour f9469b. Calling equals on the "1" literal keeps a null type from
        // throwing.
        if ("1".equals(item.type)) {
            tvPayHistoryProductName.setTextColor(getContext().getResources().getColor(R.color.color_ffc358));
            ivPaymentHistoryIcon.setImageResource(R.mipmap.pay_history_diamond_icon);
        } else {
            tvPayHistoryProductName.setTextColor(getContext().getResources().getColor(R.color.color_f9469b));
            ivPaymentHistoryIcon.setImageResource(R.mipmap.pay_history_vip_icon);
        }
/*获得*/
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault());
/*赋值*/
        tvPayPrice.setText(item.currency + item.price);
/*获得*/
        Date date = new Date(item.time);
/*赋值*/
        tvPayHistoryTime.setText(sdf.format(date));
    }
}
