/*
 * Binds a received gift to a row, with the count label and the gift icon loaded against the
 * activity.
 */
package app.personal.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvidor.findupro.android.R;

import app.common.util.image.ImageLoader;
import app.chat.main.model.bean.GiftItem;
import app.ui.binding.GiftItemBinding;

public class PersonalGiftAdapter extends BaseQuickAdapter<GiftItem, BaseViewHolder> {

    public final Activity activity;

    public PersonalGiftAdapter(Activity activity) {
        super(R.layout.item_personal_gift, null);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, GiftItem item) {
        // Binds the view binding to the recycled item view on each convert, so the views always
        // belong to this holder.
        GiftItemBinding giftItemBinding =  GiftItemBinding.bind(holder.itemView);

        // The count is prefixed with "x", so a count of 3 shows "x3".
        giftItemBinding.numberLabel.setText("x" + item.count);

        // The same placeholder is passed for both image slots.
        ImageLoader.loadActivityImage(activity, item.icon, giftItemBinding.giftIcon,
                R.mipmap.personal_gift_placeholder,
                R.mipmap.personal_gift_placeholder);
    }
}
