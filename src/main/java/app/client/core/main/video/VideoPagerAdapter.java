/*
 * Binds each VideoBean to an item_video_page page: the cover is loaded under the fragment, the
 * nickname is set, and the page's VideoView is reset to the video's address, looping and
 * center-cropped. Playback is not started here.
 */
package app.client.core.main.video;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videoplayer.player.VideoView;
import com.selvidor.findupro.android.R;

import app.common.util.image.ImageLoader;
import app.remote.model.VideoBean;

/** The video tab's pages: a video over its cover, with its owner's name. */
public class VideoPagerAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    public final Fragment fragment;

    public VideoPagerAdapter(Fragment fragment) {
        super(R.layout.item_video_page, null);
        this.fragment = fragment;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoBean item) {
        ImageLoader.loadImage(fragment, item.cover, holder.getView(R.id.iv_cover));
        holder.setText(R.id.tv_nickname, item.nickname);
        VideoView videoView = holder.getView(R.id.video_view);
        // Pages are recycled, so the view's old player is released before the view takes the new
        // address.
        videoView.release();
        videoView.setUrl(item.url);
        videoView.setLooping(true);
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
    }
}
