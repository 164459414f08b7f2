/*
 * Shows each profile photo on the edit-info page as a rounded image loaded from its url, with the
 * held activity as the loading context.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvidor.findupro.android.R;

import app.common.util.image.ImageLoader;
import app.remote.model.PhotoBean;

/**
 * 编辑信息页面照片
 */
public class EditInfoPhotoAdapter extends BaseQuickAdapter<PhotoBean, BaseViewHolder> {
/*定义*/
    public final Activity activity;

    public EditInfoPhotoAdapter(Activity activity) {
        super(R.layout.item_edit_info_photo, null);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, PhotoBean item) {
/*定义*/
        View itemView = holder.itemView;
        // This ID comes from the picture library's R class, not the app's own. A layout without it
        // throws with the resource name.
        ImageView iv_photo = itemView.findViewById(com.luck.picture.lib.R.id.iv_photo);
        if (iv_photo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(itemView.getResources().getResourceName(com.luck.picture.lib.R.id.iv_photo)));
        }
/* 加载网络图片*/
        ImageLoader.loadRoundImage(activity, item.url, iv_photo, R.mipmap.edit_info_photo_placeholder, R.mipmap.edit_info_photo_placeholder, 10);
    }
}
