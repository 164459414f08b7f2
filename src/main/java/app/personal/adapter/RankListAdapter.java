/*
 * Binds ranked users to list rows showing the rank number, avatar, nickname, age and star count.
 * The rank comes from the item's place in the adapter data, not from a field of the item.
 */
package app.personal.adapter;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvidor.findupro.android.R;

import app.common.util.image.ImageLoader;
import app.remote.model.UserListInfoItemBean;

public class RankListAdapter extends BaseQuickAdapter<UserListInfoItemBean, BaseViewHolder> {

    public Fragment fragment;

    public RankListAdapter(Fragment fragment) {
        super(R.layout.item_rv_rank_list_act, null);
        this.fragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder holder, UserListInfoItemBean userListInfoItemBean) {
        // The rank is the item's position plus 4, so index 0 shows "4" and index 2 shows "6".
        // Joining numbers with "" passes a string to setText, so an int is not taken as a string
        // resource id.
        holder.setText(R.id.tv_orderNum,"" + (getItemPosition(userListInfoItemBean) +4));
        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        holder.setText(R.id.tv_userName, userListInfoItemBean.nickname);
        // The same visitor avatar placeholder is passed for both image slots.
        ImageLoader.loadImageWithPlaceholder(fragment, userListInfoItemBean.avatar, iv_avatar, R.drawable.avatar_place_holder_visitor, R.drawable.avatar_place_holder_visitor);
        //设置年龄
        holder.setText(R.id.tv_ageSex, "" + userListInfoItemBean.age);
        //设置星数
        holder.setText(R.id.tv_starNum, "" + userListInfoItemBean.starNum);
    }
}
