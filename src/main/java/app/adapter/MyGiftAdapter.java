/*
 * Binds each received gift to a row. convert finds five child views and throws if any is missing.
 * It loads the gift image through ImageLoader, with the held fragment as the context, then fills
 * in the diamond value, the name and the "X"-prefixed count.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvidor.findupro.android.R;

import app.common.util.image.ImageLoader;
import app.remote.model.MyGiftBean;

/**
 * 礼品列表
 */
public class MyGiftAdapter extends BaseQuickAdapter<MyGiftBean, BaseViewHolder> {
/*定义*/
    public Fragment fragment;

    public MyGiftAdapter(Fragment fragment) {
        super(R.layout.item_my_gift, null);
        this.fragment = fragment;
    }

    /**
     * The base adapter calls this for every row it binds, and the child views are looked up again
     * each time rather than kept in the holder.
     */
    @Override
    public void convert(BaseViewHolder holder, MyGiftBean item) {
/*获得*/
        View itemView = holder.itemView;
        // A missing view throws a NullPointerException that names its resource ID, so any layout
        // change that drops one of these views fails at bind time.
        ImageView iv_gift_img = itemView.findViewById(R.id.iv_gift_img);
        if (iv_gift_img == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.iv_gift_img)));
        }
        LinearLayout ll1 = itemView.findViewById(R.id.ll1);
        if (ll1 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.ll1)));
        }
        TextView tv_gift_diamonds = itemView.findViewById(R.id.tv_gift_diamonds);
        if (tv_gift_diamonds == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.tv_gift_diamonds)));
        }
        TextView tv_gift_name = itemView.findViewById(R.id.tv_gift_name);
        if (tv_gift_name == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.tv_gift_name)));
        }
        TextView tv_gift_num = itemView.findViewById(R.id.tv_gift_num);
        if (tv_gift_num == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.tv_gift_num)));
        }
/*加载图片*/
        ImageLoader.loadImage(fragment, item.imageUrl, iv_gift_img);
/*赋值*/
        tv_gift_diamonds.setText(item.diamonds + "");
        // The name is shown as it arrives.
        tv_gift_name.setText(item.name);
        // The quantity shows as "X " plus count, so count 3 gives "X 3". diamonds becomes
        // text through string concatenation.
        tv_gift_num.setText("X " + item.count);

    }
}
