package app.personal.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvidor.findupro.android.R;

/**
 * Full-size image pager adapter. Each item is an image URL string.
 */
public class ImageReviewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public final Activity activity;

    public ImageReviewAdapter(Activity activity) {
        super(R.layout.item_image_review, null);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, String imgUrl) {
        ImageView iv_img = holder.getView(R.id.iv_img);
        // Glide.with(activity) ties the request to the activity's lifecycle. Each holder keeps one
        // target, so a rebind clears the holder's earlier request before loading.
        ImageLoadTarget target = (ImageLoadTarget) iv_img.getTag(R.id.iv_img);
        if (target == null) {
            target = new ImageLoadTarget(this, iv_img, holder);
            iv_img.setTag(R.id.iv_img, target);
        }
        Glide.with(activity).asDrawable().load(imgUrl).into(target);
    }
}
