/*
 * Binds each AnchorBean to a grid row: an online or busy badge, the hi or message action icon, a
 * rounded cover, a country flag and the nickname. A full bind goes through the two-argument
 * convert. A partial refresh with the "sayHi" payload reruns only the icon rules, so the images
 * are not loaded again. The fragment from the constructor is the owner passed with every image
 * load.
 */
package app.personal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvidor.findupro.android.R;

import app.common.util.DensityUtil;
import app.common.util.image.ImageLoader;
import app.remote.model.AnchorBean;

import java.util.List;

public class AnchorHomeAdapter extends BaseQuickAdapter<AnchorBean, BaseViewHolder> {

    public Fragment fragment;

    public AnchorHomeAdapter(Fragment fragment) {
        super(R.layout.item_rv_anchor_home_fg, null);
        this.fragment = fragment;
    }


    @Override
    public void convert(BaseViewHolder holder, AnchorBean anchor) {
        ImageView itemImg = holder.getView(R.id.iv_anchorImg);
        LinearLayout ll_state = holder.getView(R.id.ll_state);
        View view = holder.getView(R.id.view_state);
        // An offline anchor hides the whole badge. An online anchor shows it with the busy text
        // and background when busy is set, or the online ones otherwise, so busy only matters
        // while online.
        if (anchor.online) {
            ll_state.setVisibility(View.VISIBLE);
            if (anchor.busy) {
                holder.setText(R.id.tv_onlineText, getContext().getString(R.string.busy));
                view.setBackgroundResource(R.drawable.shape_busy_state_icon_bg);
            } else {
                holder.setText(R.id.tv_onlineText, getContext().getString(R.string.online));
                view.setBackgroundResource(R.drawable.shape_online_state_icon_bg);
            }
        } else {
            ll_state.setVisibility(View.GONE);
        }
            // Both branches give the same result. When hasSaidHi is true the hi icon is hidden and
            // the message icon is shown, and the reverse when it is false. The audio icon stays
            // hidden and the video icon stays shown.
            if ("3".equals(anchor.type)){
                holder.setGone(R.id.iv_hi,anchor.hasSaidHi);
                holder.setGone(R.id.iv_msg,!anchor.hasSaidHi);
                holder.setGone(R.id.iv_audio,true);
                holder.setGone(com.luck.picture.lib.R.id.iv_video,false);
            }else{
                holder.setGone(com.luck.picture.lib.R.id.iv_video,false);
                holder.setGone(R.id.iv_hi,anchor.hasSaidHi);
                holder.setGone(R.id.iv_msg,!anchor.hasSaidHi);
                holder.setGone(R.id.iv_audio,true);
            }
        // The corner radius is 10dp converted to pixels, and the same placeholder drawable is
        // passed for both image slots.
        ImageLoader.loadRoundedImage(fragment, anchor.coverUrl, itemImg, R.drawable.milo_anchor_place_holder,R.drawable.milo_anchor_place_holder, DensityUtil.dp2px(getContext(), 10f));

        ImageLoader.loadImage(fragment, anchor.countryFlag, holder.getView(R.id.iv_country));
        holder.setText(R.id.tv_name, anchor.nickname);
    }

    @Override
    public void convert(BaseViewHolder holder, AnchorBean item, List<?> payloads) {
        // An empty payload list means a full rebind. Otherwise only the first payload is read, and
        // it must be a String. "sayHi" reapplies the icon rules, and any other value leaves the
        // row unchanged.
        if (payloads.isEmpty()) {
            convert(holder, item);
        } else {
            String payload = (String) payloads.get(0);
            switch (payload) {
                case "sayHi":
                        if ("3".equals(item.type)){
                            holder.setGone(R.id.iv_hi,item.hasSaidHi);
                            holder.setGone(R.id.iv_msg,!item.hasSaidHi);
                            holder.setGone(R.id.iv_audio,true);
                            holder.setGone(com.luck.picture.lib.R.id.iv_video,false);
                        }else {
                            holder.setGone(com.luck.picture.lib.R.id.iv_video,false);
                            holder.setGone(R.id.iv_hi,item.hasSaidHi);
                            holder.setGone(R.id.iv_msg,!item.hasSaidHi);
                            holder.setGone(R.id.iv_audio,true);
                        }
                        break;
            }
        }
    }
}
