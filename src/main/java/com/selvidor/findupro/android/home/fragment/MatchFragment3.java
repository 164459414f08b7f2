/*
 * Presents match users in a swipeable card deck and reuses one looping video player, with a
 * separate SurfaceView preview. initData creates the presenter and requests page 1. onCardsLoaded
 * appends the results to the cards list shared with the adapter and the swipe callback, then only
 * refreshes the adapter. Video starts only through playVideo or playWhenVisible; the handler calls
 * playWhenVisible(0) when it receives MSG_PLAY_VIDEO. The preview restarts on each surface change
 * and stops when the surface is destroyed.
 */
package com.selvidor.findupro.android.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoView;
import com.selvidor.findupro.android.video.util.MiloVideoView;
import com.selvidor.findupro.android.view.cardswipelayout.CardLayoutManager;

import java.util.ArrayList;
import java.util.List;

import adapter.MatchCardAdapter;
import app.base.mvp.BaseBindingFragment;
import contract.MatchContract;
import contract.MatchPresenter;
import app.ui.binding.MatchFragmentBinding;
import g9.MatchUser;
import v9.VideoController;
import player.PlayerViewUtils;
import v9.DataHelper;
import com.selvidor.findupro.android.data.model.request.PageRequest;
import cardswipe.CardItemTouchHelperCallback;
import app.common.util.DensityUtil;

/**
 * Swipeable match cards in a card deck without swipe listener. One video player is
 * moved into whichever card is asked to play, and cards are requested in pages of 20.
 */
public class MatchFragment3 extends BaseBindingFragment<MatchFragmentBinding, MatchContract.Presenter> implements MatchContract.MatchView {
    /**
     * Built in initSurface; surfaceCallback starts and stops its preview.
     */
    public com.selvidor.findupro.android.view.SurfaceVideoHelper surfaceHelper;

    //唯一的视频播放器
    public MiloVideoView videoView;
    //视频控制器
    public VideoController videoController;
    //视频地址转换器
    public DataHelper urlResolver;

    /**
     * Shared by reference with the adapter and the swipe callback; created in initView and needed
     * before onCardsLoaded appends to it.
     */
    public List<MatchUser> cards;
    public MatchCardAdapter adapter;
    public PageRequest pageRequest;
    /**
     * Set by playVideo only after a card's video has started.
     */
    public int playingPosition;

    public static final int MSG_PLAY_VIDEO = 1;
    public SurfaceHolder surfaceHolder;
    /**
     * Runs on the main looper, so a queued play touches views on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_PLAY_VIDEO) {
                // Plays position 0, deferred until the fragment is resumed.
                playWhenVisible(0);
            }
        }
    };

    @Override
    public void createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        binding = MatchFragmentBinding.inflate(inflater, parent, false);

    }

    public static MatchFragment3 newInstance() {
        return new MatchFragment3();
    }

    @Override
    public void initData() {
        new MatchPresenter(this);
        pageRequest = new PageRequest();
        pageRequest.pageSize = 20;
        loadCards();
    }

    @Override
    public void initView(Bundle savedInstanceState, View root) {
        initSurface();
        initVideoPlayer();
        cards = new ArrayList<>();
        urlResolver = DataHelper.getInstance(context);
        adapter = new MatchCardAdapter(cards, this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setVisibility(View.VISIBLE);
        // The callback receives the adapter and the same cards list it displays.
        CardItemTouchHelperCallback<MatchUser> callBack = new CardItemTouchHelperCallback<>(adapter, cards);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callBack);
        // The layout manager is given the ItemTouchHelper, and the helper is attached afterward.
        binding.recyclerView.setLayoutManager(new CardLayoutManager(binding.recyclerView, itemTouchHelper));
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

    }

    @Override
    public void dismissLoading() {

    }

    public final void loadCards() {
        // Resets to page 1 each time, so repeated calls fetch the first page again.
        pageRequest.page = 1;
        presenter.getMatchList(pageRequest);
    }

    @Override
    public void onNoMoreData() {

    }

    @Override
    public void onEmpty() {

    }

    public final void initSurface() {
        surfaceHolder = binding.surfaceView.getHolder();
        // The preview is 92 by 125 dp, converted to pixels for this screen's density.
        surfaceHelper = new com.selvidor.findupro.android.view.SurfaceVideoHelper(surfaceHolder, binding.surfaceView, DensityUtil.dp2px(getContext(), 92), DensityUtil.dp2px(getContext(), 125));
        surfaceHolder.addCallback(surfaceCallback);
    }

    @Override
    public void onRequestError(int code, String message) {

    }

    public final void initVideoPlayer() {
        // The single player instance, configured here to loop and center-crop, is later moved into
        // whichever card plays.
        videoView = new MiloVideoView<>(context, null);
        videoView.setLooping(true);
        videoView.setCornner(DensityUtil.dp2px(context, 10));
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        videoController = new VideoController(context);
        videoView.setVideoController(videoController);
    }

    @Override
    public void showLoading() {

    }

    public final void playWhenVisible(int position) {
        // Plays at once only when RESUMED; otherwise a one-shot observer waits for the next
        // resume.
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            playVideo(position);
        } else {
            getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    // A destroy before any resume removes the observer without playing.
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        getLifecycle().removeObserver(this);
                    } else if (event == Lifecycle.Event.ON_RESUME) {
                        playVideo(position);
                        getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * Shows the shared player in the card at this layout position. It skips silently if no
     * CardHolder is bound there or the position is not inside cards.
     */
    public final void playVideo(int position) {
        RecyclerView.ViewHolder holder = binding.recyclerView.
                findViewHolderForLayoutPosition(position);
        if (holder != null && position < cards.size() && holder instanceof MatchCardAdapter.CardHolder) {
            MatchCardAdapter.CardHolder cardHolder = (MatchCardAdapter.CardHolder) holder;
            // The player must leave its previous parent before addView, and release resets it
            // before a new URL.
            PlayerViewUtils.removeFromParent(videoView);
            videoView.release();
            MatchUser model = cards.get(position);
            String url = urlResolver.getProxyUrl(model.videoUrl);
            videoView.setUrl(url);
            videoController.addControlComponent(cardHolder.controlComponent, true);
            // Added at index 0 so the card's own children draw over the video.
            cardHolder.videoContainer.addView(videoView, 0);
            videoView.start();
            playingPosition = position;
        }
    }

    @Override
    public void showToast(String reason) {

    }

    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {

        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

            // Restarting the preview makes it follow the changed surface.
            surfaceHelper.stopPreview();
            surfaceHelper.startPreview();
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            surfaceHelper.stopPreview();
        }
    };

    /**
     * Appends the new page and refreshes the adapter without starting any video.
     */
    @Override
    public void onCardsLoaded(List<MatchUser> list) {
        cards.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any queued play so it can't run on a destroyed fragment, then frees the player.
        handler.removeCallbacksAndMessages(null);
        if (videoView != null) {
            videoView.release();
        }
    }
}
