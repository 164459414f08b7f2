package app.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvidor.findupro.android.R;

import app.common.util.image.ImageLoader;
import app.remote.model.PayTypeBean;
import app.ui.binding.PayItemBinding;

/**
 * 支付选项
 */
public class PayTypeAdapter extends BaseQuickAdapter<PayTypeBean, BaseViewHolder> {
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
    public void convert(BaseViewHolder holder, PayTypeBean item) {
/*定义*/
        PayItemBinding payItemBinding = PayItemBinding.bind(holder.itemView);
        ImageLoader.loadIcon(activity, item.iconUrl, payItemBinding.payIcon, R.mipmap.icon_pay_placeholder, R.mipmap.icon_pay_placeholder);
        // A row whose getItemPosition(item) matches selectedPosition gets the selected icon, and every other row
        // is reset, so recycled views never keep a stale mark.
        if (getItemPosition(item) == selectedPosition) {
            payItemBinding.paySelectIcon.setImageResource(R.mipmap.icon_pay_selected);
        } else {
            payItemBinding.paySelectIcon.setImageResource(R.mipmap.icon_pay_unselected);
        }
    }
}
