/*
 * Shows profile photos. Either every photo is shown clearly, or only the first one is, with the
 * rest blurred under a mask. isPlaceholderMode picks between these two cases.
 */
package app.personal.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvidor.findupro.android.R;

import app.common.util.DensityUtil;
import app.common.util.image.ImageLoader;
import app.remote.model.PhotoBean;
import app.ui.binding.PhotoItemBinding;

public class PersonalPhotoAdapter extends BaseQuickAdapter<PhotoBean, BaseViewHolder> {

    /**
     * When true, every photo is shown clear and rounded with no mask. When false, the result
     * depends on the holder's position.
     */
    public boolean isPlaceholderMode = false;

    public final Activity activity;

    public PersonalPhotoAdapter(Activity activity) {
        super(R.layout.item_personal_photo, null);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, PhotoBean item) {
        PhotoItemBinding photoItemBinding = PhotoItemBinding.bind(holder.itemView);
        if (isPlaceholderMode) {
            photoItemBinding.maskLayout.setVisibility(View.GONE);
            ImageLoader.loadActivityRoundedImage(activity, item.url, photoItemBinding.photoIcon, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_placeholder, DensityUtil.dp2px(getContext(), 15f));
        } else if (holder.getAdapterPosition() >= 1) {
            photoItemBinding.maskLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadBlurredImage(activity, item.url, photoItemBinding.photoIcon, 15, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_placeholder);
        } else {
            photoItemBinding.maskLayout.setVisibility(View.GONE);
            // The clear branches round the corners by 15dp converted to pixels.
            ImageLoader.loadActivityRoundedImage(activity, item.url, photoItemBinding.photoIcon, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_placeholder, DensityUtil.dp2px(getContext(), 15f));
        }
    }
}
