/*
 * Turns a wish message's JSON text into GiftItem rows, each showing its icon, its name and its
 * formatted price.
 */
package app.chat.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvidor.findupro.android.R;

import java.util.ArrayList;
import java.util.List;

import app.chat.main.model.bean.GiftItem;
import app.common.util.image.ImageLoader;

/** The gifts a wish message names (text: a JSON list of gifts), to pick one to send. */
public class GiftListAdapter extends BaseQuickAdapter<GiftItem, BaseViewHolder> {
    public final FragmentActivity host;

    public GiftListAdapter(String text, FragmentActivity host) {
        super(R.layout.item_gift_dialog, parse(text));
        this.host = host;
    }

    private static List<GiftItem> parse(String text) {
        // A null text and the JSON literal null both end as an empty list, while malformed JSON
        // makes Gson throw from the constructor. The anonymous TypeToken subclass keeps the
        // List<GiftItem> element type, so Gson builds GiftItem objects.
        List<GiftItem> gifts = text == null ? null : new Gson().fromJson(text, new TypeToken<List<GiftItem>>() {
        }.getType());
        return gifts != null ? gifts : new ArrayList<>();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GiftItem gift) {
        ImageLoader.loadIcon(host, gift.icon, holder.getView(R.id.iv_gift_icon));
        holder.setText(R.id.tv_gift_name, gift.name);
        // gift.price fills the format argument of the gift_price string resource.
        holder.setText(R.id.tv_gift_price, host.getString(R.string.gift_price, gift.price));
    }
}
