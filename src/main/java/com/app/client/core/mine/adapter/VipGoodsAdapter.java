/*
 * Binds VIP plans into item_vip_goods cells, showing each name and price and marking one chosen
 * cell.
 */
package com.app.client.core.mine.adapter;

import com.app.client.core.api.model.response.VipGoods;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvidor.findupro.android.R;

/** The VIP goods grid; the good at selectedPosition is marked. */
public class VipGoodsAdapter extends BaseQuickAdapter<VipGoods, BaseViewHolder> {
    /**
     * Read only at bind time: after changing it, notify the adapter or the marks stay stale.
     */
    public int selectedPosition = 0;

    public VipGoodsAdapter() {
        super(R.layout.item_vip_goods, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, VipGoods item) {
        holder.setText(R.id.tv_vip_name, item.name);
        // currency and price are joined as text, so "USD" and "9.99" give "USD9.99" before
        // price_only formats them.
        holder.setText(R.id.tv_vip_price, getContext().getString(R.string.price_only, item.currency + item.price));
        // Only an explicit 0 hides the price; null shows it.
        holder.setGone(R.id.tv_vip_price, item.showPrice != null && item.showPrice == 0);
        holder.itemView.setSelected(getItemPosition(item) == selectedPosition);
    }
}
