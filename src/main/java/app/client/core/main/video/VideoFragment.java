/*
 * The video tab. It shows a vertical ViewPager2 with one video per page, and at most one VideoView
 * plays at a time, tracked in playing. play starts the page at a position and pauses the page that
 * played before. It only acts while the fragment is resumed, and it waits for a layout pass when
 * the page has no view holder yet. Page selection, a successful load, onResume and VideoTabEvent
 * all lead to play. onPause pauses the current video, and onDestroy releases it and cancels this
 * fragment's requests.
 */
package app.client.core.main.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dueeeke.videoplayer.player.VideoView;
import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.common.view.MiloRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import app.base.mvp.BaseBindingFragment;
import app.client.android.core.common.util.RequestManager;
import app.client.core.main.base.network.ApiCallback;
import app.client.core.main.event.VideoTabEvent;
import app.network.api.ApiClient;
import app.remote.model.ResponsesBean;
import app.remote.model.VideoBean;
import app.ui.binding.VideoFragmentBinding;

/**
 * The video tab: one video a page, swiped up and down; the page shown plays while the tab is shown
 * (resumed). Choosing the tab (VideoTabEvent) loads the feed when it has none; leaving it pauses.
 */
public class VideoFragment extends BaseBindingFragment<VideoFragmentBinding, Object> {
    public VideoPagerAdapter adapter;
    /**
     * The VideoView started last; it stays set after a pause so that onDestroy can release it.
     */
    public VideoView playing;

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container) {
        binding = VideoFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        EventBus.getDefault().register(this);
        adapter = new VideoPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);
        // Swiping to a page plays it; the page left behind is paused inside play.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                play(position);
            }
        });
        binding.stateView.contentViews = new View[]{binding.refreshLayout};
        binding.stateView.setOnClickRefreshListener(this::loadVideos);
        binding.refreshLayout.setMiloRefreshListener(new MiloRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(MiloRefreshLayout refreshLayout) {
                loadVideos();
            }
        });
    }

    @Override
    public void initData() {
        binding.stateView.showLoading();
        loadVideos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoTab(VideoTabEvent event) {
        // An empty feed, for example after a failed first load, loads again whenever the tab is
        // chosen.
        if (adapter.getData().isEmpty()) {
            binding.stateView.showLoading();
            loadVideos();
        } else {
            play(binding.viewPager.getCurrentItem());
        }
    }

    /** Plays the page at position, while the tab is shown, and stops the one that played before. */
    public void play(int position) {
        // Page changes, loads and events can fire while the tab is hidden, and none of them may
        // start playback then.
        if (!isResumed()) {
            return;
        }
        // ViewPager2 keeps its pages in an internal RecyclerView, which is its first child.
        RecyclerView list = (RecyclerView) binding.viewPager.getChildAt(0);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Right after setList or a jump to a new position, the page may not have a view holder
        // yet.
        if (holder == null) {
            // not laid out yet: play once it is
            list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed on the first layout, so every missing holder waits for one layout
                    // pass and no more.
                    list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // If the page still has no holder after that layout, playback is not started.
                    if (list.findViewHolderForAdapterPosition(position) != null) {
                        play(position);
                    }
                }
            });
            return;
        }
        VideoView next = holder.itemView.findViewById(R.id.video_view);
        // The same view is not paused before start, so playing the current page again simply
        // resumes it.
        if (playing != null && playing != next) {
            playing.pause();
        }
        playing = next;
        playing.start();
    }

    public void loadVideos() {
        ApiCallback<ResponsesBean<List<VideoBean>>> callback = new ApiCallback<ResponsesBean<List<VideoBean>>>() {
            @Override
            public void onSuccess(ResponsesBean<List<VideoBean>> response) {
                binding.refreshLayout.finishRefresh();
                // The adapter's list is checked rather than response.data, so the empty state
                // follows what setList actually kept.
                adapter.setList(response.data);
                if (adapter.getData().isEmpty()) {
                    binding.stateView.showEmpty();
                } else {
                    binding.stateView.showContent();
                    // After a reload the current index may belong to new data; playing it starts
                    // whichever video now sits at that page.
                    play(binding.viewPager.getCurrentItem());
                }
            }

            @Override
            public void onError(int code, String msg) {
                binding.refreshLayout.finishRefresh();
                binding.stateView.showError();
            }
        };
        ApiClient.instance.service.videos().subscribe(callback);
        RequestManager.getInstance().add(toString(), callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without data there is no page to play, and play would only wait for a layout pass.
        if (!adapter.getData().isEmpty()) {
            play(binding.viewPager.getCurrentItem());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing is enough here; playing stays set so that onResume or play can start it again.
        if (playing != null) {
            playing.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RequestManager.getInstance().cancel(toString());
        if (playing != null) {
            // Only the last started VideoView is released here; other pages were only ever paused.
            playing.release();
        }
    }
}
