/*
 * Shows a ringing, video-backed incoming-call screen for a user looked up by account, and turns an
 * accept tap into a real call. The static StartMe methods query the user and resolve the video to
 * a cached file or the given path. They fill the intent through launch and onJump, then hand it to
 * the caller's listener. Once created, the screen reads those extras, plays the video and a ring,
 * and marks the app as in a call. Accepting runs a call check whose result picks the next screen,
 * and onDestroy resets the call state, stops the ring and releases the player.
 */
package com.milero.michat.achat.ui.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.chat.main.model.response.CallCheckResult;
import app.chat.main.service.CallService;
import app.chat.main.service.InfoCallback;
import app.chat.main.service.SendRegistry;

import core.model.UserBean;

import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;
import app.client.core.main.ui.mvp.BaseActivity;
import com.milero.michat.achat.nertcvideocall.service.CallInstance;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.selvidor.findupro.android.mine.activity.DiamondsActivity;
import com.selvidor.findupro.android.mine.activity.VipActivity;

import download.VideoDownloader;

import app.chat.main.model.event.CallStopEvent;
import app.chat.main.model.event.ChannelHangUpEvent;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.selvidor.findupro.android.R;

import lib.common.CommonUtils;

import app.chat.main.video.call.state.CallStateManager;

import app.chat.send.Logger;
import app.im.util.WindowUtils;

import viewbinding.ActivityRobotAutoPlayAvBinding;

/**
 * Full-screen, incoming-call style screen. It plays a video while ringing; accepting starts a real
 * call after the call check, and hanging up, the video ending or a matching hang-up event closes
 * it.
 */
public class RobotAutoPlayAVActivity extends BaseActivity<ActivityRobotAutoPlayAvBinding, Object> {
    private final Gson gson = new Gson();
    /**
     * Parsed from the Gson JSON extra; Gson returns null for a missing extra, which initUserData
     * tolerates.
     */
    private UserBean userBean;
    // 视屏地址
    private String url = "";
    /**
     * Compared without regard to case against ChannelHangUpEvent; when null, channel hang-ups
     * never close the screen.
     */
    private String channelId;
    /**
     * Blocks repeated accept taps while the call check is in flight; both callbacks reset it.
     */
    private boolean loadAccept = false;

    private int length;

    /**
     * Holds the strategyId/userId extension read on accept; acceptVideo uses it without a null
     * check, so the intent has to carry "strategy_msg".
     */
    private IMMessage message;

    /**
     * Set by the first accept that finds both keys, whether or not a report went out, so the
     * extension is reported at most once per screen.
     */
    boolean isReportAnswer = false;

    /**
     * Receives the filled intent; the caller decides how to start the activity with it.
     */
    public interface onIntentListener {
        void onIntent(Intent intent);
    }

    /**
     * The path is passed on unchanged. A failed lookup is only reported and nothing launches, and
     * a null or empty result does nothing.
     */
    public static void StartMeHasFile(String account, Intent intent, String path, int length, onIntentListener onIntentListener) {
        List<String> accounts = Arrays.asList(account);
        SendRegistry.Holder.INSTANCE.batchQueryUsers(UUID.randomUUID().toString(), accounts, new InfoCallback<List<UserBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(int code, String error) {
                CommonUtils.INSTANCE.report(RobotAutoPlayAVActivity.class.getName(), "batchQueryUsers-RobotAVActivity-StartMe", 3000, code + ":" + error);
            }

            @Override
            public void onSuccess(List<UserBean> param) {
                if (param != null && param.size() > 0) {
                    launch(intent, path, param.get(0), length, onIntentListener);
                }
            }
        });
    }


    /**
     * The video is cached under VideoDownloader's cache directory, named by videoID. path is both
     * the download source and the fallback, so a failed download plays from path instead of a
     * local file.
     */
    public static void StartMeNoFile(String account, Intent intent, String path, String videoID, int length, onIntentListener onIntentListener) {
        List<String> accounts = Arrays.asList(account);
        SendRegistry.Holder.INSTANCE.batchQueryUsers(UUID.randomUUID().toString(), accounts, new InfoCallback<List<UserBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(int code, String error) {
                CommonUtils.INSTANCE.report(RobotAutoPlayAVActivity.class.getName(), "batchQueryUsers-RobotAVActivity-StartMe", 3000, code + ":" + error);
            }

            @Override
            public void onSuccess(List<UserBean> param) {
                if (param != null && param.size() > 0) {
                    // Example: videoID "abc" maps to <cacheDir>/abc, and if that file exists no
                    // download is started.
                    File file = new File(VideoDownloader.getInstance().getCacheDir(), videoID);
                    // A fresh key per call, so this listener can be removed without detaching
                    // other waiters on the same videoID.
                    Object listenerKey = new Object();
                    VideoDownloader.OnDownloadListener downloadListener = new VideoDownloader.OnDownloadListener() {
                        @Override
                        public void onDownSuccess() {
                            // 释放callback
                            VideoDownloader.getInstance().removeListener(videoID, listenerKey);
                            launch(intent, file.getAbsolutePath(), param.get(0), length, onIntentListener);
                        }

                        @Override
                        public void onDownFail() {
                            // 释放callback
                            VideoDownloader.getInstance().removeListener(videoID, listenerKey);
                            launch(intent, path, param.get(0), length, onIntentListener);
                        }
                    };

                    if (file.exists()) {
                        launch(intent, file.getAbsolutePath(), param.get(0), length, onIntentListener);
                    } else {
                        // A download already running for this videoID only gets a listener, so the
                        // file is not fetched twice; in both branches the listener removes itself
                        // before launching.
                        if (VideoDownloader.getInstance().isDownloading(videoID)) {
                            // 正在下载了，添加监听回调即可
                            VideoDownloader.getInstance().addListener(videoID, listenerKey, downloadListener);
                        } else {
                            // 未下载，先添加监听回调，再发起下载
                            VideoDownloader.getInstance().addListener(videoID, listenerKey, downloadListener);
                            VideoDownloader.getInstance().download(path, videoID);
                        }
                    }
                }
            }
        });
    }

    /**
     * The ring stops before the loadAccept guard, so even an ignored repeat tap silences it.
     */
    private void acceptVideo() {
        AVRingPlayer.getInstance().stopSound();
        if (loadAccept) {
            return;
        }
        loadAccept = true;

        Map<String, Object> robotExtension = message.getRemoteExtension();
        if (!isReportAnswer && robotExtension != null && robotExtension.containsKey("strategyId") && robotExtension.containsKey("userId")) {

            Integer strategyId = (int) robotExtension.get("strategyId");
            Integer userId = (int) robotExtension.get("userId");
            // A report is sent only when both are non-zero; for example, strategyId 7 with userId
            // 0 sends nothing but still sets isReportAnswer.
            if (strategyId != 0 && userId != 0) {
                CommonUtils.INSTANCE.report(message.getUuid(), "answer_cover_video", strategyId, "userId:" + userId);
            }
            isReportAnswer = true;
        }
        // The check is keyed on the looked-up user's yxId with the "videoChat" type, and the
        // screen stays open until one of the two callbacks fires.
        CallService.Holder.INSTANCE.checkCall(this.toString(), "RobotAutoPlayAVActivity", userBean.yxId, "videoChat", new CallService.CallCheckCallback() {

            @Override
            public void onCall(CallCheckResult prepareTo) {
                loadAccept = false;
                // An allowed call is placed. A refused one opens the diamonds page when a VIP is
                // short of diamonds, else the VIP page. The activity finishes in every case.
                if (prepareTo.canCall) {
                    WindowUtils.startVideoCall(RobotAutoPlayAVActivity.this, userBean, null, prepareTo.token);
                } else if (prepareTo.vip) {
                    // A refused VIP who has enough diamonds gets no page at all; the screen just
                    // finishes.
                    if (!prepareTo.enoughDiamonds) DiamondsActivity.start(RobotAutoPlayAVActivity.this);
                } else {
                    VipActivity.startWithType(RobotAutoPlayAVActivity.this, "3");
                }
                finish();
            }

            @Override
            public void onFail(int code) {
                // On failure the guard is reset, a toast is shown and the screen closes rather
                // than allowing a retry.
                loadAccept = false;
                WindowUtils.showToast(getString(R.string.call_failed));
                finish();
            }
        });


    }

    /**
     * Must run before initUserData and initView, which read userBean and url; length falls back to
     * 15 when the extra is missing.
     */
    private void initIntentData() {
        String userJson = getIntent().getStringExtra(ROBOT_USER_KEY);
        userBean = gson.fromJson(userJson, UserBean.class);
        url = getIntent().getStringExtra(ROBOT_VIDEO_URL_KEY);
        length = getIntent().getIntExtra(ROBOT_VIDEO_LENGTH_KEY, 15);
        channelId = getIntent().getStringExtra("invent_channelId");
        message = (IMMessage) getIntent().getSerializableExtra("strategy_msg");
    }

    private void initUserData() {
        if (userBean == null) return;
        binding.tvName.setText(userBean.nickname);
    }

    /**
     * The video starts only for a non-empty url, but the ring plays regardless, so without a url
     * the screen rings until a button or event closes it.
     */
    private void initView() {
        binding.btnHangUp.setOnClickListener((e) -> {
            AVRingPlayer.getInstance().stopSound();
            finish();
        });
        binding.btnAccept.setOnClickListener((e) -> acceptVideo());
        binding.videoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // 5：播放完成，-1：播放出错
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED || playState == VideoView.STATE_ERROR) {
                    // Finishing on completion or error ties the ringing time to the video's
                    // length.
                    finish();
                }
            }
        });
        if (!TextUtils.isEmpty(url)) {
            binding.videoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
            binding.videoView.setUrl(url);
            binding.videoView.start();
        }
        AVRingPlayer.getInstance().playRing(RingerTypeEnum.RING);
    }

    static String TAG = "RobotAVActivity";
    /**
     * These keys are shared by onJump, which writes them, and initIntentData, which reads them;
     * both sides must change together.
     */
    static String ROBOT_USER_KEY = "intent_key_robot_user";
    static String ROBOT_VIDEO_URL_KEY = "intent_key_robot_video_url";
    static String ROBOT_VIDEO_LENGTH_KEY = "intent_key_robot_video_length";

    /**
     * path is the video's file or URL. The user is stored as Gson JSON and parsed back in
     * initIntentData. The "strategy_msg" and "invent_channelId" extras are not added here and must
     * already be on the intent.
     */
    private static void onJump(Intent intent, String path, UserBean userBean, int length, onIntentListener onIntentListener) {
        Logger.log(TAG, "onSuccess:" + path);
        intent.putExtra(ROBOT_USER_KEY, new Gson().toJson(userBean));
        intent.putExtra(ROBOT_VIDEO_URL_KEY, path);
        intent.putExtra(ROBOT_VIDEO_LENGTH_KEY, length);

        onIntentListener.onIntent(intent);
    }

    /**
     * Both StartMe paths, including the download callbacks, end here.
     */
    public static void launch(Intent intent, String path, UserBean userBean, int length, onIntentListener onIntentListener) {
        onJump(intent, path, userBean, length, onIntentListener);
    }

    @Override
    public ActivityRobotAutoPlayAvBinding createViewBinding() {
        return ActivityRobotAutoPlayAvBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to come before any content view is set, so window setup
        // precedes super.onCreate; the flags let the screen show over the lock screen and wake the
        // display.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // Display-cutout mode exists from API 28; short edges lets the video draw into the notch
        // area.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            this.getWindow().setAttributes(lp);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        super.onCreate(savedInstanceState);

        // Registered for the hang-up events below and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // Reset on entry and again in onDestroy, bracketing this screen's lifetime.
        CallInstance.getInstance().reset();

        initIntentData();
        initUserData();
        initView();

        // Set once the view is up; onDestroy sets it back to false.
        CallStateManager.Holder.INSTANCE.inCall = true;
    }

    @Override
    public void onDestroy() {
        CallInstance.getInstance().reset();
        if (binding.videoView != null) {
            binding.videoView.release();
        }
        CallStateManager.Holder.INSTANCE.inCall = false;
        AVRingPlayer.getInstance().stopSound();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHangUpEvent(CallStopEvent e) {
        AVRingPlayer.getInstance().stopSound();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHangUpEvent(ChannelHangUpEvent e) {
        if (channelId != null && channelId.equalsIgnoreCase(e.channelId)) {
            AVRingPlayer.getInstance().stopSound();
            finish();
        }
    }
}
