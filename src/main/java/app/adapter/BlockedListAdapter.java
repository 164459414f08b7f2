/*
 * Binds each blocked user to a row of the blocked-list layout. convert looks up four child views
 * and throws if any is missing. It then loads the avatar through ImageLoader, with the held
 * activity as context, and sets the nickname. The base adapter is given null for its data, so the
 * rows come from data supplied to it later.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvidor.findupro.android.R;

import app.common.util.image.ImageLoader;
import app.remote.model.BlockedUser;

/**
 * 黑名单
 */
public class BlockedListAdapter extends BaseQuickAdapter<BlockedUser, BaseViewHolder> {
/*定义*/
    public final Activity activity;

    public BlockedListAdapter(Activity activity) {
        super(R.layout.item_rv_block_act, null);
    this.activity = activity;
}
/*声明*/
    @Override
    public void convert(BaseViewHolder holder, BlockedUser item) {
/*定义*/
        View itemView = holder.itemView;
        // Each lookup throws a NullPointerException that names the missing resource ID. A layout
        // that drops one of these views therefore fails when the row is bound, not at some later
        // use.
        FrameLayout fl_header = itemView.findViewById(R.id.fl_header);
        if (fl_header == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.fl_header)));
        }
        ImageView visitorHeader = itemView.findViewById(R.id.iv_visitorHeader);
        if (visitorHeader == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.iv_visitorHeader)));
        }
        TextView blockNickname = itemView.findViewById(R.id.tv_block_nickname);
        if (blockNickname == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.tv_block_nickname)));
        }
        TextView tv_unblock = itemView.findViewById(R.id.tv_unblock);
        if (tv_unblock == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.tv_unblock)));
        }

        // The same placeholder is passed for both image slots.
        ImageLoader.loadAvatar(activity,
                item.avatar,
                visitorHeader,
                R.mipmap.rank_portrait_placeholder,
                R.mipmap.rank_portrait_placeholder);
        // The nickname is shown exactly as it arrives.
        blockNickname.setText(item.nickname);
    }
}
