/*
 * Drives a swipe-card matching screen: the presenter loads pages of match users into CardAdapter,
 * and SwipeFlingAdapterView shows them. Only the card at index 0 is stored in holders, becomes
 * currentCard, plays its video and runs a countdown on the two progress bars. When the countdown
 * runs out, the top card is swiped left automatically. Each swipe sends a like or pass through the
 * presenter. Its onMatchResult either starts a call, or pauses the countdown and video behind a
 * match dialog until a MatchSuccessFinishEvent restarts them. Timer ticks are posted to the
 * main-looper handler, so shared flags such as swipeLocked, matchFound and playbackPaused are
 * touched on the UI thread, and each load through loadMatchData is delayed by two seconds.
 */
package com.selvidor.findupro.android.home.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.chat.ChatLogger;
import com.selvidor.findupro.android.home.activity.MatchSuccessActivity;
import com.selvidor.findupro.android.home.activity.PersonalInfoActivity;
import com.selvidor.findupro.android.home.activity.TextFormatter;
import com.selvidor.findupro.android.mine.activity.VipActivity;
import com.selvidor.findupro.android.video.activity.ReportActivity;
import com.dueeeke.videoplayer.player.VideoView;
import com.selvidor.findupro.android.video.util.MiloVideoView;
import com.selvidor.findupro.android.view.BlinkGifView;
import com.selvidor.findupro.android.view.SurfaceVideoHelper;
import com.selvidor.findupro.android.view.swip.SwipeFlingAdapterView;

import app.client.core.main.base.network.ApiCallback;

import c8.ApiClient;
import app.common.util.DensityUtil;
import app.client.android.core.common.util.RequestManager;

import app.common.util.image.ImageLoader;

import e8.PermissionUtils;

import f9.EventParams;
import f9.MatchRequest;

import app.remote.model.TimerBean;
import app.remote.model.CountryBean;
import g9.MatchResult;
import g9.MatchUser;

import app.ui.binding.MatchFragmentBinding;

import app.event.MatchSuccessFinishEvent;
import com.app.client.core.event.VipEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import la.CallLauncher;

import app.match.dialog.DismissListener;
import app.match.dialog.FilterPopupWindow;
import app.match.dialog.MatchSuccessDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import p8.MatchContract;
import p8.MatchPresenter;

import app.chat.main.video.call.state.CallStateManager;

import app.chat.send.Logger;

import v9.DataHelper;
import v9.VideoController;

import app.base.mvp.BaseBindingFragment;

import wa.CallInfo;

import com.selvidor.findupro.android.common.UserManager;

import za.LogEvent;

public class MatchFragment extends BaseBindingFragment<MatchFragmentBinding, MatchContract.Presenter>
        implements MatchContract.View, SwipeFlingAdapterView.OnFlingListener<MatchUser>, SwipeFlingAdapterView.OnItemClickListener {

    /**
     * Message code handled by handler, which passes position 0 to showCardWhenVisible.
     */
    public static final int MSG_UPDATE_PROGRESS = 1;

    public int loadCount;
    /**
     * One request object reused by every load; the filter callback overwrites sex, age, tag and
     * range only after a successful VIP check.
     */
    public MatchRequest matchRequest;
    public DataHelper dataHelper;
    public VideoController videoController;
    /**
     * Starts as the player built in initVideoPlayer; getView then points it at the top card's
     * player, so pause, resume and release act on whichever card is on top.
     */
    public MiloVideoView videoView;
    public SurfaceHolder surfaceHolder;
    /**
     * Countdown for the top card; both timer-start methods cancel the previous one first, so one
     * countdown ticks at a time.
     */
    public Timer progressTimer;
    public CardAdapter cardAdapter;
    public FilterPopupWindow matchPopup;
    /**
     * Set by getView for position 0 only; report and card taps act on it.
     */
    public MatchUser currentCard;
    /**
     * Guards onMatchResult so a later success is ignored while the dialog flow is open;
     * matchEndEvent clears it.
     */
    public boolean matchDialogShowing;
    /**
     * Set on the first onResume so intro animations are queued once; the head animations loop
     * while it is true, and onDestroy clears it to end them.
     */
    public boolean started;
    /**
     * Set only by the start button; it enables automatic refills in onAdapterAboutToEmpty and
     * reloads on VIP events.
     */
    public boolean matchingStarted = false;
    /**
     * While set, startProgressTimer starts no countdown and onResume does not resume the player;
     * matchEndEvent clears it.
     */
    public boolean matchFound;
    /** Set while the tab is left (onPausePlayback): the countdown's ticks are skipped. */
    public boolean playbackPaused;


    /**
     * Preview on surfaceView at 94 by 127 dp, restarted when permissions are granted on a surface
     * change and stopped when the surface is destroyed.
     */
    public SurfaceVideoHelper surfaceVideoHelper;

    /**
     * Main-looper handler shared by timer ticks, delayed loads, intro animations and the
     * like-button follow-up, so all of them run on the UI thread; onDestroy clears its queue.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    showCardWhenVisible(0);
                    break;
            }
        }
    };

    public static MatchFragment newInstance() {
        return new MatchFragment();
    }

    /**
     * Fills the filter popup's country list; with isStart true it also queues a non-clearing match
     * load. initData asks for countries with false.
     */
    @Override
    public void onCountriesLoaded(List<CountryBean> items, boolean isStart) {
        matchPopup.adapter.setData(items);
        if (isStart) {
            loadMatchData(false);
        }
    }

    /**
     * Refills both bars to total/100 and counts them down one step per 100 ms. For a 15000 ms
     * video the max is 150; the tick at about 15 s would go below zero, so it sets both bars to
     * zero, cancels the timer and swipes the top card left once the fragment is resumed.
     */
    private void startProgressTimer(long total) {
        // Integer division truncates, for example 15050 gives 150; a total under 100 gives 0, so
        // the second tick already ends the countdown.
        int max = (int) (total / 100);
        binding.leftProgress.setMax(max);
        binding.rightProgress.setMax(max);
        binding.leftProgress.setProgress(max);
        binding.rightProgress.setProgress(max);
        // The old timer is cancelled before the matchFound check, so an open match also stops any
        // running countdown.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        // With a match open the bars are only refilled; matchEndEvent later continues through
        // startCardTimer.
        if (matchFound) {
            return;
        }
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so each tick is posted to handler to
                // touch views and flags on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Paused ticks are dropped, not queued, so the countdown freezes at its
                        // value until onResume clears the flag.
                        if (playbackPaused) {
                            return;
                        }
                        // The left bar's progress is the countdown state; the right bar only
                        // mirrors it.
                        int p = binding.leftProgress.getProgress();
                        p = p - 1;
                        if (p >= 0) {
                            binding.leftProgress.setProgress(p);
                            binding.rightProgress.setProgress(p);
                        } else {
                            binding.leftProgress.setProgress(0);
                            binding.rightProgress.setProgress(0);
                            // Cancelling stops further ticks before showCardWhenResumed swipes the
                            // card away.
                            progressTimer.cancel();
                            showCardWhenResumed();
                        }
                    }
                });
            }
        };
        progressTimer = new Timer();
        // Delay 0 and period 100 ms: the first tick comes at once.
        progressTimer.schedule(timerTask, 0, 100);
    }

    /**
     * Auto-swipes the top card left with the pass overlay at 0.8; nothing happens until a holder
     * for position 0 is stored. swipeLocked stays true until onTopCardChanged, so drags no longer
     * change the overlays and like clicks are ignored meanwhile.
     */
    private void showPassHint() {

        ViewHolder holder = holders.get(0);
        if (holder != null) {
            swipeLocked = true;
            holder.passOverlay.setAlpha(0.8f);
            holder.likeOverlay.setAlpha(0f);
            binding.swipeView.swipeLeft(500);
        }

    }

    /**
     * Mirror of showPassHint for the like direction, reached from the like button after its
     * animation.
     */
    private void showLikeHint() {

        ViewHolder holder = holders.get(0);
        if (holder != null) {
            swipeLocked = true;
            holder.passOverlay.setAlpha(0f);
            holder.likeOverlay.setAlpha(0.8f);
            binding.swipeView.swipeRight(500);
        }
    }

    /**
     * Counts top-card changes; only logged.
     */
    public int swipeCount = 0;
    /**
     * Counts loads that left no cards, reset when a page brings users or a clearing load is sent.
     * Refills stop once it passes 3, and a nonzero value with zero cards shows the no-data layout.
     */
    public int emptyCount = 0;
    /**
     * Set by the automatic swipe hints, cleared when a new card is on top.
     */
    public boolean swipeLocked = false;

    /**
     * Called with the number of cards left. Once matching has started, 3 or fewer cards queue a
     * non-clearing load unless more than 3 empty loads came in a row; for example, size 2 with
     * emptyCount 4 loads nothing.
     */
    @Override
    public void onAdapterAboutToEmpty(int size) {

        Logger.log("-----onAdapterAboutToEmpty1", "" + size);

        if (matchingStarted && size <= 3 && emptyCount <= 3) {
            loadMatchData(false);
        }

        // Reaching zero cards shows the no-data layout and reports it only after at least one
        // empty load; the view change is posted to handler.
        if (emptyCount != 0 && size == 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    binding.noNetworkLayout.setVisibility(View.GONE);
                    binding.startLayout.setVisibility(View.GONE);
                    binding.startLoadingLayout.setVisibility(View.GONE);
                    binding.noDataLayout.setVisibility(View.VISIBLE);
                    LogEvent logEvent = new LogEvent();
                    logEvent.page = "MatchFragment";
                    logEvent.action = "swipeEmpty";
                    logEvent.code = 1021;
                    logEvent.message = "MatchData swipe to empty";
                    ChatLogger.report(logEvent);
                }
            });

        }
    }

    /**
     * Inflates the binding and creates the reused request with page size 40 and an empty tag until
     * a filter sets one.
     */
    @Override
    public void createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = MatchFragmentBinding.inflate(inflater, container, false);
        matchRequest = new MatchRequest();
        matchRequest.pageSize = 40;
        matchRequest.tag = "";
    }

    /**
     * The next line uses presenter, so it must be set once the MatchPresenter constructor returns;
     * the created object is not kept here.
     */
    @Override
    public void initData() {
        new MatchPresenter(this);
        presenter.loadCountries(false);
    }

    /**
     * Registers for events, prepares the preview surface and the fragment-level player, wires the
     * swipe view to this fragment and CardAdapter, and shows the start layout; match loading
     * begins only from the start button or a retry.
     */
    @Override
    public void initView(Bundle savedInstanceState, View views) {
        // Paired with the unregister in onDestroy; getVipEvent and matchEndEvent receive events on
        // the main thread.
        EventBus.getDefault().register(this);

        initSurface();

        initVideoPlayer();
        dataHelper = DataHelper.getInstance(context);
        binding.swipeView.setIsNeedSwipe(true);

        // This fragment receives the swipe callbacks: onCardPass, onCardLike,
        // removeFirstObjectInAdapter, onAdapterAboutToEmpty, onCardDrag and onTopCardChanged.
        binding.swipeView.setFlingListener(this);
        binding.swipeView.setOnItemClickListener(this);
        cardAdapter = new CardAdapter();
        binding.swipeView.setAdapter(cardAdapter);
        binding.startLayout.setVisibility(View.VISIBLE);
        binding.startLoadingLayout.setVisibility(View.GONE);
        binding.noNetworkLayout.setVisibility(View.GONE);
        binding.noDataLayout.setVisibility(View.GONE);
        binding.connectingView.setLifecycleOwner(this);
        binding.likeAnimView.setLifecycleOwner(this);
        // The guide overlay shows until its first tap, which stores the flag so later views skip
        // it.
        if (UserManager.getInstance().isGuideShown()) {
            binding.guideLayout.setVisibility(View.GONE);
        } else {
            binding.guideLayout.setVisibility(View.VISIBLE);
            binding.guideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.guideLayout.setVisibility(View.GONE);
                    UserManager.getInstance().setGuideShown(true);
                }
            });
        }
        // Retry from the no-data layout: shows the looping connecting animation and queues a
        // clearing load, which resets emptyCount when sent.
        binding.rematchDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.startLoadingLayout.setVisibility(View.VISIBLE);
                binding.startLayout.setVisibility(View.GONE);
                binding.noNetworkLayout.setVisibility(View.GONE);
                binding.noDataLayout.setVisibility(View.GONE);
                binding.connectingView.setLoop(true);
                // Errors from play are ignored so a failing animation cannot keep the load below
                // from being queued.
                try {
                    binding.connectingView.play();
                } catch (Exception e) {
                }
                loadMatchData(true);
            }
        });
        // Retry from the no-network layout, with the same steps as the no-data retry.
        binding.rematchNoNetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.startLoadingLayout.setVisibility(View.VISIBLE);
                binding.startLayout.setVisibility(View.GONE);
                binding.noNetworkLayout.setVisibility(View.GONE);
                binding.noDataLayout.setVisibility(View.GONE);
                binding.connectingView.setLoop(true);
                try {
                    binding.connectingView.play();
                } catch (Exception e) {
                }
                loadMatchData(true);
            }
        });

        // Start button: the only place matchingStarted is set, before the first clearing load is
        // queued.
        binding.startMatchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.startLayout.setVisibility(View.GONE);
                binding.connectingView.setLoop(true);
                try {
                    binding.connectingView.play();
                } catch (Exception e) {
                }
                binding.startLoadingLayout.setVisibility(View.VISIBLE);
                matchingStarted = true;
                loadMatchData(true);
            }
        });
        binding.reportIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reports the card last bound at position 0; before any card is bound nothing
                // happens.
                if (currentCard != null) {
                    ReportActivity.start(getActivity(), currentCard.targetId, 1);
                }
            }
        });

        matchPopup = new FilterPopupWindow(getContext());
        // Filter choices apply only when the VIP check reports running; otherwise the VIP page
        // opens and the popup's filters are reset. The call is tagged with this fragment's
        // toString.
        matchPopup.callback = new FilterPopupWindow.Callback() {
            @Override
            public void onClick(String tag, int age, int range, int sex) {

                ApiClient.getInstance().checkVip(MatchFragment.this.toString(), new ApiCallback<TimerBean>() {

                    @Override
                    public void onError(int code, String msg) {
                        // On an error the filters are discarded and matchRequest keeps its old
                        // values.
                        matchPopup.resetFilters();
                        matchPopup.dismiss();
                    }

                    @Override
                    public void onSuccess(TimerBean result) {
                        if (result.running) {
                            // All four fields are written before the clearing load, so the request
                            // sent two seconds later carries them.
                            matchRequest.sex = sex;
                            matchRequest.age = age;
                            matchRequest.tag = tag;
                            matchRequest.range = range;
                            matchPopup.saveFilter();
                            loadMatchData(true);
                        } else {
                            VipActivity.startWithType(getContext(), "6");
                            matchPopup.resetFilters();
                        }
                        matchPopup.dismiss();
                    }
                });

            }
        };

        binding.filterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the filter popup at the top of the root view.
                matchPopup.showAtLocation(binding.rootView, Gravity.TOP, 0, 0);
            }
        });

        // A tap opens the profile of currentCard, the last card bound at position 0, not the
        // tapped dataObject.
        binding.swipeView.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {

            @Override
            public void onItemClicked(MotionEvent event, View v, Object dataObject) {
                if (currentCard != null) {
                    PersonalInfoActivity.start(getContext(), currentCard.targetId);
                }
            }
        });
    }

    /**
     * Pauses and mutes the top card's player but, unlike onPausePlayback, leaves the countdown
     * ticking.
     */
    @Override
    public void onPauseVideo() {
        if (videoView != null) {
            videoView.pause();
            videoView.setMute(true);
        }

    }

    /**
     * Pauses the player and freezes the countdown; onResume undoes both.
     */
    @Override
    public void onPausePlayback() {
        if (videoView != null) {
            videoView.pause();
        }
        playbackPaused = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        onPausePlayback();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onCountriesFailed(int code, String msg) {
    }


    /**
     * Drops the swiped card from the front of the list and stops its countdown; the next top card
     * starts its own when bound.
     */
    @Override
    public void removeFirstObjectInAdapter() {
        cardAdapter.removeItem(0);
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        Logger.log("-----removeFirstObjectInAdapter", "" + swipeCount);
    }

    /**
     * A started session reloads from scratch after a VIP change, so cards bound before it are
     * replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipEvent event) {
        if (matchingStarted) {
            loadMatchData(true);
        }
    }

    /**
     * Shows only the no-network layout, which offers the retry button.
     */
    @Override
    public void onMatchDataFailed(int code, String msg) {

        binding.noNetworkLayout.setVisibility(View.VISIBLE);
        binding.startLayout.setVisibility(View.GONE);
        binding.startLoadingLayout.setVisibility(View.GONE);
        binding.noDataLayout.setVisibility(View.GONE);
    }

    /**
     * Ignored while swipeLocked, so automatic swipes keep their preset overlays.
     */
    @Override
    public void onCardDrag(float progress, float scrollXProgress) {
        if (!swipeLocked) {
            ViewHolder holder = holders.get(0);
            if (holder != null) {
                // A drag to the left fades in the pass overlay and one to the right the like
                // overlay, each capped at 0.8 to match the preset hints. For example, -0.5 gives a
                // pass alpha of 0.5, and 1.2 gives a like alpha of 0.8.
                holder.passOverlay.setAlpha(scrollXProgress < 0 ? (Math.abs(scrollXProgress) > 0.8 ? 0.8f : -scrollXProgress) : 0f);
                holder.likeOverlay.setAlpha(scrollXProgress > 0 ? (Math.abs(scrollXProgress) > 0.8 ? 0.8f : scrollXProgress) : 0f);
            }
        }
    }

    /**
     * Runs showPassHint at once when resumed; otherwise a one-shot observer runs it at the next
     * ON_RESUME, or just removes itself at ON_DESTROY.
     */
    private void showCardWhenResumed() {
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            showPassHint();
        } else {
            getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        getLifecycle().removeObserver(this);
                    } else {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            showPassHint();
                            getLifecycle().removeObserver(this);
                        }
                    }
                }
            });
        }
    }


    /**
     * Each load waits 2000 ms on handler before calling the presenter; clear resets emptyCount
     * when the request is sent. onDestroy clears handler, so a pending load is dropped.
     */
    private void loadMatchData(boolean clear) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (clear) {
                    emptyCount = 0;
                }
                presenter.getMatchingData(matchRequest, clear);
            }
        }, 2000);
    }

    /**
     * Ends the match flow: clears both match flags, restarts the top player muted and continues
     * the countdown through startCardTimer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchEndEvent(MatchSuccessFinishEvent event) {
        matchFound = false;
        matchDialogShowing = false;
        videoView.start();
        videoView.setMute(true);
        startCardTimer();
    }

    /**
     * The preview is 94 by 127 dp, the same base area CardAdapter sizes each card's video against.
     */
    private void initSurface() {
        surfaceHolder = binding.surfaceView.getHolder();
        surfaceVideoHelper = new SurfaceVideoHelper(surfaceHolder, binding.surfaceView,
                DensityUtil.dp2px(getContext(), 94F), DensityUtil.dp2px(getContext(), 127F));
        surfaceHolder.addCallback(surfaceCallback);
    }

    /**
     * Each surfaceChanged asks for storage, audio and camera permissions; once granted,
     * stopPreview runs first so a running preview is stopped before a new one starts.
     */
    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {

        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            PermissionUtils.request(MatchFragment.this, new PermissionUtils.Callback() {
                @Override
                public void onDenied() {

                }

                @Override
                public void onGranted() {
                    surfaceVideoHelper.stopPreview();
                    surfaceVideoHelper.startPreview();
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);

            // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (API 31), so older
            // versions skip it; no callback handles the result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PermissionUtils.request(MatchFragment.this, null, Manifest.permission.BLUETOOTH_CONNECT);
            }
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            surfaceVideoHelper.stopPreview();
        }
    };

    /**
     * A clearing load replaces the list, keeping the old top card in front, and sets emptyCount
     * from the page size. An appending load adds the page to the end and counts as empty only if
     * the whole list is empty. Either way the loading layout is hidden at the end.
     */
    @Override
    public void onMatchDataLoaded(List<MatchUser> mus, boolean clear) {

        if (clear) {
            // An empty clearing page shows no-data and counts toward the three-empty limit; any
            // page with users resets the count.
            if (mus.size() == 0) {
                binding.startLayout.setVisibility(View.GONE);
                binding.startLoadingLayout.setVisibility(View.GONE);
                binding.noNetworkLayout.setVisibility(View.GONE);
                binding.noDataLayout.setVisibility(View.VISIBLE);

                LogEvent logEvent = new LogEvent();
                logEvent.page = "MatchFragment";
                logEvent.action = "getMatchingData";
                logEvent.code = 1021;
                logEvent.message = "MatchData getMatchingData is empty";
                ChatLogger.report(logEvent);

                emptyCount++;

            } else {
                emptyCount = 0;
            }

            // keep the card that is on top while the list is replaced
            ArrayList<MatchUser> muList = new ArrayList<>();
            boolean showAnim = false;
            MatchUser currentMu = null;
            // The old top card stays at index 0, in front of the new page, so the card on screen
            // does not vanish mid-view. For example, cards [A, B, C] plus a response [X, Y] become
            // [A, X, Y]. showPassHint then swipes A off, so X becomes the new top card.
            if (cardAdapter.cards.size() > 0) {
                currentMu = cardAdapter.cards.get(0);
                if (currentMu != null) {
                    muList.add(currentMu);
                    showAnim = true;
                }
            }
            muList.addAll(mus);
            // After clearData the adapter is empty, so addData notifies and the swipe view rebinds
            // from the new list.
            cardAdapter.clearData();
            cardAdapter.addData(muList);

            // The hint runs only when an old card was kept, so it swipes that card away.
            if (showAnim) {
                showPassHint();
            }

        } else {
            // addData notifies only when the adapter was empty, so a page appended behind existing
            // cards does not rebind the cards on screen.
            cardAdapter.addData(mus);
            // Nothing in the adapter after the append shows no-data and raises emptyCount; two
            // empty appends in a row leave it at 2.
            if (cardAdapter.cards.size() == 0) {
                binding.startLayout.setVisibility(View.GONE);
                binding.startLoadingLayout.setVisibility(View.GONE);
                binding.noNetworkLayout.setVisibility(View.GONE);
                binding.noDataLayout.setVisibility(View.VISIBLE);
                emptyCount++;
            }

            if (mus.size() > 0) {
                emptyCount = 0;
            }
        }

        binding.startLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * Refills the bars, releases the player stored for position 0 and sends a pass for the swiped
     * user.
     */
    @Override
    public void onCardPass(MatchUser current) {
        resetProgressBars();

        ViewHolder holder = holders.get(0);
        if (holder != null) {
            holder.videoView.release();
        }


        EventParams params = new EventParams();
        params.action = "pass";
        params.targetId = current.targetId;
        params.source = current.source;

        presenter.sendSwipe(params, current);

    }

    /**
     * Same steps as onCardPass but sends a like.
     */
    @Override
    public void onCardLike(MatchUser current) {
        resetProgressBars();

        ViewHolder holder = holders.get(0);
        if (holder != null) {
            holder.videoView.release();
        }

        EventParams params = new EventParams();
        params.action = "like";
        params.targetId = current.targetId;
        params.source = current.source;

        presenter.sendSwipe(params, current);
    }

    /**
     * Fills both bars to 100 of 100; startProgressTimer replaces the max once the next video's
     * duration is known.
     */
    private void resetProgressBars() {
        binding.leftProgress.setMax(100);
        binding.rightProgress.setMax(100);
        binding.leftProgress.setProgress(100);
        binding.rightProgress.setProgress(100);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onSwipeFailed(int code, String msg) {

    }

    /**
     * Same tick loop as startProgressTimer, but it does not refill the bars or check matchFound,
     * so it continues from their current value; bars left at 40 run out after about 4 s.
     */
    private void startCardTimer() {

        if (progressTimer != null) {
            progressTimer.cancel();
        }
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (playbackPaused) {
                            return;
                        }
                        int p = binding.leftProgress.getProgress();
                        p = p - 1;
                        if (p >= 0) {
                            binding.leftProgress.setProgress(p);
                            binding.rightProgress.setProgress(p);
                        } else {
                            binding.leftProgress.setProgress(0);
                            binding.rightProgress.setProgress(0);
                            progressTimer.cancel();
                            showCardWhenResumed();
                        }
                    }
                });
            }
        };
        progressTimer = new Timer();
        progressTimer.schedule(timerTask, 0, 100);

    }

    /**
     * Builds a looping, center-cropped player with 10 dp corners and a controller; videoView holds
     * it until getView assigns the top card's player.
     */
    private void initVideoPlayer() {
        videoView = new MiloVideoView<>(context, null);
        videoView.setLooping(true);
        videoView.setCornner(DensityUtil.dp2px(context, 10F));
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        videoController = new VideoController(context);
        videoView.setVideoController(videoController);
    }

    /**
     * Cancelling the countdown and clearing the handler drop delayed loads, intro animations and
     * timer ticks. The request cancel uses the same tag as the VIP check.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RequestManager.getInstance().cancel(MatchFragment.this.toString());
        // Clearing started makes each head animation stop looping at its next end.
        started = false;
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        if (videoView != null) {
            videoView.release();

        }
    }

    /**
     * Plays the head animator on the left icon and restarts it from onAnimationEnd while started
     * is true, so the loop ends after onDestroy.
     */
    private void animateHeadStart() {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_match_head_start);
        set.setTarget(binding.leftMatchIcon);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (started) {
                    animateHeadStart();
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Same loop on the right icon with the same animator resource; onResume starts it 1000 ms
     * after the left one.
     */
    private void animateHeadEnd() {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_match_head_start);
        set.setTarget(binding.rightMatchIcon);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (started) {
                    animateHeadEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();

    }

    /**
     * One-shot animation on the start button.
     */
    private void animateMatchStart() {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_match_start);
        set.setTarget(binding.startMatchLayout);
        set.start();
    }

    /**
     * Intro animations are queued only on the first resume because started stays true until
     * onDestroy. The button animation and the left head loop start at 500 ms, and the right head
     * loop 1000 ms after that.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Back on the tab: the card paused by onPausePlayback goes on, unless a match holds it.
        playbackPaused = false;
        if (videoView != null && !matchFound) {
            videoView.resume();
        }
        if (!started) {
            started = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateMatchStart();
                }
            }, 500);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateHeadStart();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            animateHeadEnd();
                        }
                    }, 1000);
                }
            }, 500);
        }

    }

    /**
     * A new card is on top: swipeLocked is cleared so drags and the like button work again, and
     * the swipe is counted.
     */
    @Override
    public void onTopCardChanged(View view) {

        ++swipeCount;
        swipeLocked = false;
        final int position = 0;
        onCardShown(position);

    }

    /**
     * Same lifecycle pattern as showCardWhenResumed, calling onCardShown with the given position
     * at once or at the next ON_RESUME.
     */
    private void showCardWhenVisible(int position) {
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            onCardShown(position);
        } else {
            getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        lifecycleOwner.getLifecycle().removeObserver(this);
                    } else {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            onCardShown(position);
                            lifecycleOwner.getLifecycle().removeObserver(this);
                        }
                    }
                }
            });
        }
    }

    public final void onCardShown(int position) {
    }

    /**
     * Only successful results act. An autoCall result starts a call unless one is already running.
     * Otherwise the countdown stops, the top player pauses and a match dialog opens, with both
     * match flags held until MatchSuccessFinishEvent.
     */
    @Override
    public void onMatchResult(MatchResult result, MatchUser current) {
        if (result.success) {
            // A second success while the dialog flow is open is dropped, so only one dialog opens
            // at a time.
            if (matchDialogShowing) {
                return;
            }
            if (result.data.autoCall) {
                if (!CallStateManager.Holder.INSTANCE.isCalling()) {
                    CallInfo detailItem = new CallInfo();
                    detailItem.peerId = result.data.peerId;
                    detailItem.peerName = result.data.peerName;
                    detailItem.peerAvatar = result.data.peerAvatar;
                    detailItem.peerCountry = result.data.peerCountry;
                    // Only an invite passes the target, peer and call ids; otherwise the call
                    // starts with null ids and 0.
                    if (result.data.invite) {
                        CallLauncher.startCall(getActivity(), detailItem, current.targetId, result.data.peerId, result.data.callId);
                    } else {
                        CallLauncher.startCall(getActivity(), detailItem, null, null, 0L);
                    }
                }


            } else {
                // matchFound keeps startProgressTimer from starting and onResume from resuming the
                // player while the dialog flow runs.
                matchFound = true;
                matchDialogShowing = true;
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                videoView.pause();
                MatchSuccessDialog dialog = new MatchSuccessDialog();
                dialog.avatarUrl = result.data.connectImage;
                // Dismissing the dialog opens MatchSuccessActivity with the result data.
                dialog.listener = new DismissListener() {
                    @Override
                    public void onDismiss() {
                        MatchSuccessActivity.start(getContext(), result.data);
                    }
                };
                dialog.show(getChildFragmentManager(), "showMatchConnectDialog");
            }
        }
    }

    /**
     * Starts muted playback now when resumed, else at the next ON_RESUME; the observer removes
     * itself after running or at ON_DESTROY, so it fires at most once.
     */
    public final void playVideoWhenResumed(MiloVideoView videoView) {

        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            videoView.start();
            videoView.setMute(true);
        } else {
            getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        getLifecycle().removeObserver(this);
                    } else {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            videoView.start();
                            videoView.setMute(true);
                            getLifecycle().removeObserver(this);
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onItemClicked(MotionEvent e, View v, Object dataObject) {

    }

    /**
     * Only key 0 is ever stored: the holder last bound at position 0, read by the hints, drag
     * overlays and swipe handlers.
     */
    public HashMap<Integer, ViewHolder> holders = new HashMap<>();

    /**
     * View references found once per inflated item view and kept on the view's tag for reuse.
     */
    public static class ViewHolder {
        public int position;
        public View convertView;
        public ImageView headImage;
        public ImageView nationalImage;
        public TextView nicknameView;
        public TextView ageView;
        public TextView infoView;
        public FrameLayout container;
        public MiloVideoView videoView;
        public View passOverlay;
        public View likeOverlay;
        public View passIndicator;
        public View likeIndicator;
        public ImageView connectingIcon;
        public ImageView headImage2;
        public BlinkGifView likeGif;
        public FrameLayout likeContainer;
        public ImageView vipIcon;
        public FrameLayout vipContainer;
        public TextView nationalView;
        public TextView locationView;
        public TextView heightView;
        public ImageView phoneConfirmIcon;
        public FrameLayout loadingView;
    }

    /**
     * Backs the swipe view with cards, whose index 0 is the card on top.
     */
    public class CardAdapter extends BaseAdapter {

        public ArrayList<MatchUser> cards = new ArrayList<>();
        // 127 / 94, the height to width ratio of the card's video area
        public float aspectRatio = 1.3510638F;

        /**
         * Notifies only when the list was empty before the add; appends to a non-empty list do not
         * notify.
         */
        public void addData(Collection<MatchUser> list) {
            if (isEmpty()) {
                cards.addAll(list);
                notifyDataSetChanged();
            } else {
                cards.addAll(list);
            }
        }

        public void clearData() {
            cards.clear();
            notifyDataSetChanged();
        }

        /**
         * Inserts at the top without notifying.
         */
        public void addFirst(MatchUser item) {
            cards.add(0, item);
        }

        @Override
        public boolean isEmpty() {
            return cards.isEmpty();
        }

        /**
         * Returns null for an empty list; otherwise an out-of-range position throws from
         * ArrayList.get.
         */
        @Override
        public MatchUser getItem(int position) {
            if (cards == null || cards.size() == 0) {
                return null;
            }
            return cards.get(position);
        }

        /**
         * Out-of-range positions, including any on an empty list, are ignored; a removal notifies
         * so the swipe view rebinds.
         */
        public void removeItem(int position) {
            if (position > -1 && position < cards.size()) {
                cards.remove(position);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        /**
         * The id is the position, so ids shift by one each time the top card is removed.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Recycled views reuse the holder from their tag. Every card gets profile fields and a
         * video size. Only position 0 becomes currentCard and is stored in holders. Unless it
         * needs VIP, it also gets its video loaded and played, with the countdown tied to
         * playback, while every other card releases its player.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match, parent, false);
                holder = new ViewHolder();
                holder.headImage = convertView.findViewById(R.id.iv_head_match);
                holder.nationalImage = convertView.findViewById(R.id.iv_national);
                holder.nicknameView = convertView.findViewById(R.id.tv_nickname);
                holder.ageView = convertView.findViewById(R.id.tv_age);
                holder.infoView = convertView.findViewById(R.id.tv_info);
                holder.container = convertView.findViewById(R.id.container);
                holder.videoView = convertView.findViewById(R.id.videoView);
                holder.passOverlay = convertView.findViewById(R.id.rl_pass);
                holder.likeOverlay = convertView.findViewById(R.id.rl_like);
                holder.passIndicator = convertView.findViewById(R.id.v_pass);
                holder.likeIndicator = convertView.findViewById(R.id.v_like);
                holder.videoView.setCornner(DensityUtil.dp2px(getContext(), 10F));
                holder.loadingView = convertView.findViewById(R.id.fl_loading);
                holder.connectingIcon = convertView.findViewById(R.id.iv_connectting);
                holder.headImage2 = convertView.findViewById(R.id.iv_head_match2);
                holder.likeGif = convertView.findViewById(R.id.iv_like);
                holder.likeContainer = convertView.findViewById(R.id.fl_like);
                holder.vipIcon = convertView.findViewById(R.id.iv_vip);
                holder.vipContainer = convertView.findViewById(R.id.fl_vip);
                holder.nationalView = convertView.findViewById(R.id.tv_national);
                holder.locationView = convertView.findViewById(R.id.tv_location);
                holder.heightView = convertView.findViewById(R.id.tv_height);
                holder.phoneConfirmIcon = convertView.findViewById(R.id.iv_phone_confirm);
                holder.videoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.position = position;
            MatchUser card = cards.get(position);
            // Every bound card with a URL is preloaded, not only the top one.
            if (card.videoUrl != null) {
                dataHelper.preload(card.videoUrl, position);
            }
            ImageLoader.loadImage(MatchFragment.this, card.avatar, holder.headImage, -1, -1);
            ImageLoader.loadIcon(MatchFragment.this, card.countryIcon, holder.nationalImage);
            ImageLoader.loadRoundImage(getActivity(), R.mipmap.bg_match_connect, holder.headImage2, R.mipmap.bg_match_connect, R.mipmap.bg_match_connect, DensityUtil.dp2px(getContext(), 10F));
            ImageLoader.loadRoundImage(getActivity(), R.mipmap.bg_match_no_vip, holder.vipIcon, R.mipmap.bg_match_no_vip, R.mipmap.bg_match_no_vip, DensityUtil.dp2px(getContext(), 10F));
            {
                // Sizes the player to cover the 94 by 127 dp area while keeping the video's shape;
                // a missing width counts as 720 and a missing height as 1280. For 720 by 1280 the
                // ratio is about 1.778, above 1.351, so the width stays and the height becomes
                // width times 1.778; a wider video keeps the height and grows the width.
                int width = DensityUtil.dp2px(getContext(), 94F);
                int height = DensityUtil.dp2px(getContext(), 127F);
                int w = card.videoWidth;
                int h = card.videoHeight;
                if (w <= 0) {
                    w = 720;
                }
                if (h <= 0) {
                    h = 1280;
                }
                float ratio = h * 1.0f / w;
                if (ratio > aspectRatio) {
                    height = (int) (width * ratio);
                } else {
                    width = (int) (1.0f / ratio * height);
                }
                holder.videoView.customWidth = width;
                holder.videoView.customHeight = height;
            }
            holder.nicknameView.setText(card.nickname);
            TextFormatter.appendText(new StringBuilder(), card.age, "", holder.ageView);
            holder.infoView.setText(card.info);
            holder.convertView = convertView;
            holder.videoView.setMute(true);
            holder.nationalView.setText(card.country);
            // Sex "1" picks the man icon and background; any other value, including null, picks
            // the woman ones.
            holder.ageView.setCompoundDrawablesRelativeWithIntrinsicBounds("1".equals(card.sex) ? R.mipmap.icon_man_person_info
                            : R.mipmap.icon_woman_person_info,
                    0, 0, 0);
            holder.ageView.setBackgroundResource("1".equals(card.sex) ? R.drawable.bg_man_age_person_info : R.drawable.bg_woman_age_person_info);


            // Concatenation turns a null location into text, but the visibility line below hides
            // the view when the location is null or empty.
            holder.locationView.setText("" + card.location);

            TextFormatter.appendText(new StringBuilder(), card.height, "cm", holder.heightView);

            holder.locationView.setVisibility(TextUtils.isEmpty(card.location) ? View.GONE : View.VISIBLE);
            // A height or age of zero or less hides its view.
            holder.heightView.setVisibility(card.height > 0 ? View.VISIBLE : View.GONE);
            holder.ageView.setVisibility(card.age > 0 ? View.VISIBLE : View.GONE);

            holder.phoneConfirmIcon.setVisibility(card.phoneVerified ? View.VISIBLE : View.GONE);

            if (position == 0) {
                currentCard = card;
            }
            // Each bind sets a new listener whose clicked flag allows one like per listener. The
            // click plays the like animation once, removes the gif from its container, and after
            // the animation's duration hides the layout and runs showLikeHint.
            holder.likeGif.setLifecycleOwner(MatchFragment.this);
            holder.likeGif.setOnClickListener(new View.OnClickListener() {
                boolean clicked;

                @Override
                public void onClick(View view) {

                    // Ignored while an automatic swipe is running.
                    if (!clicked && !swipeLocked) {
                        clicked = true;
                        binding.likeLayout.setVisibility(View.VISIBLE);
                        binding.likeAnimView.setLoopCount(1);
                        try {
                            binding.likeAnimView.play();
                        } catch (Exception e) {

                        }

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.likeLayout.setVisibility(View.GONE);
                                showLikeHint();
                            }
                        }, binding.likeAnimView.getDuration());
                        holder.likeContainer.removeView(holder.likeGif);
                    }
                }
            });
            holder.vipContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VipActivity.startWithType(getContext(), "3");
                }
            });


            // Only an unlocked top card gets its video loaded through the proxy URL and played
            // muted once resumed.
            if (position == 0 && !card.needVip) {
                String url = dataHelper.getProxyUrl(card.videoUrl);

                holder.videoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
                holder.videoView.setUrl(url);
                holder.videoView.setMute(true);
                resetProgressBars();
                playVideoWhenResumed(holder.videoView);
                // The first PLAYING state starts the countdown from the video's duration and hides
                // the cover; an ERROR before that starts a fixed 8000 ms countdown instead.
                // handled lets only one of them run, while every PLAYING state removes the loading
                // view.
                holder.videoView.setOnStateChangeListener(new MiloVideoView.OnStateChangeListener() {
                    boolean handled;

                    @Override
                    public void onPlayStateChanged(int playState) {
                        Logger.log("getView-onPlayStateChanged", "" + playState);
                        if (playState != VideoView.STATE_ERROR) {
                            if (playState == VideoView.STATE_PLAYING) {
                                if (!handled) {
                                    handled = true;
                                    startProgressTimer(holder.videoView.getDuration());
                                    holder.videoView.hideCover();
                                }
                                holder.container.removeView(holder.loadingView);
                            }
                        } else if (!handled) {
                            handled = true;
                            startProgressTimer(8000);
                        }
                    }

                    @Override
                    public void onPlayerStateChanged(int i) {
                        Logger.log("getView-onPlayerStateChanged", "" + i);
                    }
                });
                // From here onPause, onResume, the match dialog and onDestroy act on this card's
                // player.
                videoView = holder.videoView;
            } else {
                // Cards below the top, and a locked top card, release their player.
                holder.videoView.release();
                // A locked card has no video to time, so on top it gets a fixed 8000 ms countdown
                // (80 ticks).
                if (card.needVip) {
                    holder.vipContainer.setVisibility(View.VISIBLE);
                    if (position == 0) {
                        startProgressTimer(8000);
                    }
                } else {
                    holder.vipContainer.setVisibility(View.GONE);
                }
            }
            // Overlays are cleared on every bind because item views are reused.
            holder.passOverlay.setAlpha(0f);
            holder.likeOverlay.setAlpha(0f);
            // Only the top card's holder is kept, replacing the previous one.
            if (position == 0) {
                holders.put(position, holder);
            }
            return convertView;
        }
    }

}
