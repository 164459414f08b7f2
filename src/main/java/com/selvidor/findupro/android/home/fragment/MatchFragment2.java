/*
 * Shows match users as a swipeable card deck and plays one looping video inside a card. initData
 * creates the presenter and asks for page 1 in pages of 20. onCardsLoaded appends the results to
 * the cards list and tries to play position 0. The adapter and the swipe callback hold that same
 * list. Each time a card view detaches, a message is posted that plays position 0 one second
 * later, but only once the fragment is resumed. A separate SurfaceView preview restarts on every
 * surface change and stops when the surface is destroyed.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoView;
import com.selvidor.findupro.android.video.util.MiloVideoView;
import com.selvidor.findupro.android.view.cardswipelayout.CardLayoutManager;

import java.util.ArrayList;
import java.util.List;

import adapter.MatchCardAdapter;
import app.base.mvp.BaseBindingFragment;
import cardswipe.CardItemTouchHelperCallback;
import cardswipe.OnSwipeListener;
import contract.MatchContract;
import contract.MatchPresenter;
import app.ui.binding.MatchFragmentBinding;
import app.chat.send.Logger;
import g9.MatchUser;
import v9.VideoController;
import player.PlayerViewUtils;
import v9.DataHelper;
import com.selvidor.findupro.android.data.model.request.PageRequest;
import app.common.util.DensityUtil;

public class MatchFragment2 extends BaseBindingFragment<MatchFragmentBinding, MatchContract.Presenter> implements MatchContract.MatchView {

    /**
     * Drives the small SurfaceView preview; it is built in initSurface and used by
     * surfaceCallback.
     */
    public com.selvidor.findupro.android.view.SurfaceVideoHelper surfaceHelper;

    //唯一的视频播放器
    public MiloVideoView videoView;
    //视频控制器
    public VideoController videoController;
    //视频地址转换器
    public DataHelper urlResolver;

    /**
     * The same list instance is given to the adapter and the swipe callback, so appending here
     * updates what both see; it is created in initView and must exist before onCardsLoaded runs.
     */
    public List<MatchUser> cards;
    public MatchCardAdapter adapter;
    public PageRequest pageRequest;
    /**
     * Layout position of the card whose video last started; only playVideo sets it, and only when
     * playback actually began.
     */
    public int playingPosition;

    public static final int MSG_PLAY_VIDEO = 1;
    public SurfaceHolder surfaceHolder;
    /**
     * Bound to the main looper so the delayed play touches the RecyclerView and player on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_PLAY_VIDEO) {
                // Always position 0, the same position onCardsLoaded plays first.
                playWhenVisible(0);
            }
        }
    };

    @Override
    public void createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        binding = MatchFragmentBinding.inflate(inflater, parent, false);
    }

    public static MatchFragment2 newInstance() {
        return new MatchFragment2();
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
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Passing cards gives the callback the list the adapter displays, not a copy made here.
        CardItemTouchHelperCallback<MatchUser> cardItemTouchHelperCallback = new CardItemTouchHelperCallback<>(binding.recyclerView.getAdapter(), cards);
        // All four swipe hooks are empty; playback after a swipe comes from the detach override
        // below.
        cardItemTouchHelperCallback.listener = new OnSwipeListener<MatchUser>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float dX, int direction) {

            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, MatchUser data, int pos) {

            }

            @Override
            public void onCleared() {

            }

            @Override
            public void onSwipeStart(int pos) {

            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(cardItemTouchHelperCallback) {
            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                super.onChildViewDetachedFromWindow(view);
                Logger.log("CardItemTouchHelperCallback", "------onChildViewDetachedFromWindow");
                // play the new top card once the swiped card has left
                handler.removeMessages(MSG_PLAY_VIDEO);
                // Clearing pending messages first collapses several quick detaches into one play
                // request, 1000 ms after the last detach.
                handler.sendEmptyMessageDelayed(MSG_PLAY_VIDEO, 1000);
            }
        };

        CardLayoutManager cardLayoutManager = new CardLayoutManager(binding.recyclerView, itemTouchHelper);
        binding.recyclerView.setLayoutManager(cardLayoutManager);

        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
    }

    @Override
    public void onNoMoreData() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onRequestError(int code, String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showToast(String reason) {

    }

    @Override
    public void onLoadComplete() {

    }

    public final void loadCards() {
        // Page is reset to 1 on every call, so each call requests the first page.
        pageRequest.page = 1;
        presenter.getMatchList(pageRequest);
    }

    public final void initSurface() {
        surfaceHolder = binding.surfaceView.getHolder();
        // The preview size is 92 by 125 dp, converted to pixels for the current screen.
        surfaceHelper = new com.selvidor.findupro.android.view.SurfaceVideoHelper(surfaceHolder, binding.surfaceView, DensityUtil.dp2px(getContext(), 92), DensityUtil.dp2px(getContext(), 125));
        // Registering here ties preview start and stop to surface changes.
        surfaceHolder.addCallback(surfaceCallback);
    }

    public final void initVideoPlayer() {
        // Created once and moved between cards instead of making one player per card.
        videoView = new MiloVideoView<>(context, null);
        videoView.setLooping(true);
        videoView.setCornner(DensityUtil.dp2px(context, 10));
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        videoController = new VideoController(context);
        videoView.setVideoController(videoController);
    }

    public final void playWhenVisible(int position) {
        // Outside RESUMED the request is deferred, so no video starts while the fragment isn't in
        // front.
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            playVideo(position);
        } else {
            getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    // On destroy the one-shot observer is dropped without playing, so the deferred
                    // request dies with the fragment.
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        getLifecycle().removeObserver(this);
                    } else if (event == Lifecycle.Event.ON_RESUME) {
                        playVideo(position);
                        // Removed after the first resume so a later resume doesn't replay.
                        getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * Moves the shared player into the card at the given layout position and starts it. It does
     * nothing if no CardHolder is bound there or the position is past the end of cards.
     */
    public final void playVideo(int position) {
        RecyclerView.ViewHolder holder = binding.recyclerView.
                findViewHolderForLayoutPosition(position);
        if (holder != null && position < cards.size() && holder instanceof MatchCardAdapter.CardHolder) {
            MatchCardAdapter.CardHolder cardHolder = (MatchCardAdapter.CardHolder) holder;
            // Detaching first is required because a View can have only one parent. Releasing
            // resets the player before the new URL is set.
            PlayerViewUtils.removeFromParent(videoView);
            videoView.release();
            MatchUser model = cards.get(position);
            // The stored video URL is passed through urlResolver's proxy form before playing.
            String url = urlResolver.getProxyUrl(model.videoUrl);
            videoView.setUrl(url);
            videoController.addControlComponent(cardHolder.controlComponent, true);
            // Index 0 puts the video below the container's other children, so the card's overlays
            // draw on top.
            cardHolder.videoContainer.addView(videoView, 0);
            videoView.start();
            playingPosition = position;
        }
    }

    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {

        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

            // Stop then start restarts the preview for the new surface format or size.
            surfaceHelper.stopPreview();
            surfaceHelper.startPreview();
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            surfaceHelper.stopPreview();
        }
    };

    /**
     * Results are appended, not replacing earlier cards. playVideo(0) then returns quietly if no
     * holder is bound at 0 yet.
     */
    @Override
    public void onCardsLoaded(List<MatchUser> list) {
        cards.addAll(list);
        adapter.notifyDataSetChanged();
        playVideo(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending play messages are dropped so none runs after destroy; the shared player is
        // released afterward.
        handler.removeCallbacksAndMessages(null);
        if (videoView != null) {
            videoView.release();
        }
    }
}
