/*
 * Shows profile video covers, either all clear with a play icon, or only the first clear and the
 * rest blurred under a mask with no play icon. isPlaceholderMode picks between the two cases.
 */
package app.personal.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvidor.findupro.android.R;

import app.common.util.DensityUtil;
import app.common.util.image.ImageLoader;
import app.remote.model.VideoBean;
import app.ui.binding.VideoItemBinding;

public class PersonalVideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    /**
     * When true, every cover is clear, rounded by 10dp and shows the play icon, whatever its
     * position.
     */
    public boolean isPlaceholderMode = false;

    public final Activity activity;

    public PersonalVideoAdapter(Activity activity) {
        super(R.layout.item_personal_video, null);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, VideoBean item) {
        VideoItemBinding videoItemBinding = VideoItemBinding.bind(holder.itemView);
        // Each branch sets both the mask and the play icon, so a recycled row never keeps the
        // other branch's state.
        if (isPlaceholderMode) {
            videoItemBinding.maskLayout.setVisibility(View.GONE);
            videoItemBinding.playIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadActivityRoundedImage(activity, item.cover, videoItemBinding.thumbnail, R.mipmap.person_video_placeholder,
                    R.mipmap.person_video_placeholder, DensityUtil.dp2px(getContext(), 10f));
        } else if (holder.getAdapterPosition() >= 1) {
            // At position 1 or later the cover is blurred with radius 10, the mask is shown and
            // the play icon is hidden. Only position 0 and the no-position value -1 reach the
            // clear branch.
            videoItemBinding.maskLayout.setVisibility(View.VISIBLE);
            videoItemBinding.playIcon.setVisibility(View.GONE);
            ImageLoader.loadBlurredImage(activity, item.cover, videoItemBinding.thumbnail, 10, R.mipmap.person_video_placeholder, R.mipmap.person_video_placeholder);
        }else {
            //显示封面
            videoItemBinding.maskLayout.setVisibility(View.GONE);
            videoItemBinding.playIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadActivityRoundedImage(activity, item.cover, videoItemBinding.thumbnail, R.mipmap.person_video_placeholder,
                    R.mipmap.person_video_placeholder, DensityUtil.dp2px(getContext(), 10f));
        }
    }

}
