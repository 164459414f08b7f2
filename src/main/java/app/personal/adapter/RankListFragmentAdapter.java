/*
 * Binds ranked users to rows with the rank number, avatar, nickname, age and stars. The fragment
 * passed in owns the avatar image requests.
 */
package app.personal.adapter;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvidor.findupro.android.R;

import app.common.util.image.ImageLoader;
import app.remote.model.UserListInfoItemBean;

/**
 * Same row layout and items as RankListAdapter.
 */
public class RankListFragmentAdapter extends BaseQuickAdapter<UserListInfoItemBean, BaseViewHolder> {

    /**
     * Passed to ImageLoader as the owner of the avatar load.
     */
    public Fragment fragment;

    public RankListFragmentAdapter(Fragment fragment) {
        super(R.layout.item_rv_rank_list_act, null);
        this.fragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder holder, UserListInfoItemBean userListInfoItemBean) {
        // The rank is the item's position in the data plus 4, so the first item reads "4" and the
        // third reads "6".
        holder.setText(R.id.tv_orderNum,"" + (getItemPosition(userListInfoItemBean) +4));
        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        holder.setText(R.id.tv_userName, userListInfoItemBean.nickname);
        // Numbers are joined with "" so that setText gets text and not an int it would read as a
        // resource id.
        ImageLoader.loadImageWithPlaceholder(fragment, userListInfoItemBean.avatar, iv_avatar, R.drawable.avatar_place_holder_visitor, R.drawable.avatar_place_holder_visitor);
        //设置年龄
        holder.setText(R.id.tv_ageSex, "" + userListInfoItemBean.age);
        //设置星数
        holder.setText(R.id.tv_starNum, "" + userListInfoItemBean.starNum);
    }

}
