/*
 * Renders each diamond product as a row through a DiamondItemBinding bound to the row view. The
 * row shows the product name, a formatted price and an optional tag, and showPrice decides whether
 * the price is visible.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvidor.findupro.android.R;

import app.remote.model.DiamondProduct;
import app.ui.binding.DiamondItemBinding;

/**
 * 钻石列表
 */
public class DiamondsAdapter extends BaseQuickAdapter<DiamondProduct, BaseViewHolder> {

    public DiamondsAdapter() {
        super(R.layout.item_rv_diamonds_act, null);
    }

    @Override
    public void convert(BaseViewHolder holder, DiamondProduct item) {
/*定义*/
        DiamondItemBinding bind = DiamondItemBinding.bind(holder.itemView);
        bind.nameText.setText(item.name);
        // The format argument is currency concatenated with price, with no separator, so currency
        // "$" and price "4.99" give "$4.99".
        bind.priceText.setText( getContext().getString(R.string.price_only,item.currency + item.price));
        // showPrice 0 hides the price but keeps its space. Null or 1 shows it. Any other value
        // leaves whatever visibility the recycled view already had.
        if (item.showPrice != null && item.showPrice.intValue() == 0) {
            bind.priceText.setVisibility(View.INVISIBLE);
        } else if (item.showPrice == null || item.showPrice.intValue() == 1) {
            bind.priceText.setVisibility(View.VISIBLE);
        }
        // A null or empty tag hides the tag view but keeps its space.
        if (!TextUtils.isEmpty(item.tag)) {
            bind.tagText.setVisibility(View.VISIBLE);
            bind.tagText.setText(item.tag);
        } else {
            bind.tagText.setVisibility(View.INVISIBLE);
        }
    }
}
