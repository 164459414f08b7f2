package app.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvidor.findupro.android.R;

import app.image.GlideUtils;
import app.remote.model.PayTypeBean;
import app.ui.binding.PayItemBinding;
import h.d.a.c.a.d;

/**
 * 支付选项
 */
public class PayTypeAdapter extends d {
/*定义*/
    public final Activity activity;
    /**
     * Index of the highlighted row, 0 by default; a change shows only after rows are bound again.
     */
    public int selectedPosition = 0;

    public PayTypeAdapter(Activity activity) {
        super(R.layout.item_paytype, null);
        this.activity = activity;
    }

    @Override
    public void d(BaseViewHolder holder, Object data) {
        PayTypeBean item = (PayTypeBean) data;
/*定义*/
        PayItemBinding payItemBinding = PayItemBinding.bind(holder.itemView);
        GlideUtils.loadIcon(activity, item.iconUrl, payItemBinding.payIcon, R.mipmap.icon_pay_placeholder, R.mipmap.icon_pay_placeholder);
        // A row whose i(item) matches selectedPosition gets the selected icon, and every other row
        // is reset, so recycled views never keep a stale mark.
        if (i(item) == selectedPosition) {
            payItemBinding.paySelectIcon.setImageResource(R.mipmap.icon_pay_selected);
        } else {
            payItemBinding.paySelectIcon.setImageResource(R.mipmap.icon_pay_unselected);
        }
    }
}
