/*
 * Runs a one-to-one video call screen for both the caller and the callee. onCreate reads the
 * intent extras and then initData: it registers the calling listener, wires the buttons, loads the
 * peer's profile and asks for permissions; the permission result starts callOut or callIn. Once
 * the peer joins, nertcCallingListener starts the call timer, the local video and a per-minute
 * diamond charge; the charge begins only when both the peer's account and the RTC channel id are
 * known, whichever arrives last. Every ending path goes through finish, which sets isUserHangup so
 * onPause does not push the ended call to the background. Leaving the shown page sends the call to
 * a float window, or marks it in FloatState for a later restore.
 */
package com.milero.michat.achat.ui.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.selvidor.findupro.android.mine.activity.DiamondsActivity;
import com.selvidor.findupro.android.mine.activity.VipActivity;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.anim.AppFloatDefaultAnimator;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.milero.michat.achat.nertcvideocall.model.impl.NERTCVideoCallImpl;
import com.milero.michat.achat.nertcvideocall.service.CallInstance;
import com.milero.michat.achat.ui.model.ProfileManager;
import com.milero.michat.achat.ui.model.UserModel;
import com.milero.michat.tools.SendMessageUtils;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.network.api.ApiClient;
import app.base.lib.common.data.BindChannelCallback;
import app.base.lib.common.data.ChatServiceImpl;
import app.im.util.WindowUtils;
import app.chat.main.R;
import com.selvidor.findupro.android.base.App;
import app.chat.main.call.video.api.NertcCallingListener;
import app.chat.main.call.video.api.NertcJoinCallback;
import app.chat.main.call.video.api.NertcVideoCall;
import app.chat.main.video.call.state.CallStateManager;
import app.chat.send.Logger;
import app.chat.send.MessageSender;
import app.chat.main.common.Strings;
import app.chat.main.util.permission.PermissionManager;
import app.chat.main.databinding.VideoCallBinding;
import app.chat.main.attachment.GiftAttachment;
import core.model.UserBean;
import app.chat.main.model.response.CallCheckResult;
import app.chat.main.model.event.CallStopEvent;
import app.chat.main.model.event.ChannelHangUpEvent;
import app.chat.main.model.request.ChannelBindRequest;
import app.chat.main.service.InfoCallback;
import app.chat.main.service.CallService;
import app.chat.main.service.SendRegistry;
import com.selvidor.findupro.android.common.UserManager;
import app.talk.BaseStatusBarActivity;
import app.talk.GiftDialogFragment;
import app.chat.main.ui.floating.FloatState;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The gift dialog is set up with this activity as its MessageSender, so a sent gift comes back
 * through sendMessage, which both sends the message and plays its effect here.
 */
public class NERTCVideoCallActivity extends BaseStatusBarActivity implements MessageSender {

    public static final String LOG_TAG = NERTCVideoCallActivity.class.getSimpleName();
    public static final String CALL_OUT_USER = "call_out_user";
    public VideoCallBinding binding;
    /**
     * Flipped by onMuteClick; true means the local audio stream is muted.
     */
    public boolean isMute;
    public boolean isCamOff;
    /**
     * Created on the first gift tap once userBean is known, then reused for every later tap.
     */
    public GiftDialogFragment giftDialog;

    /**
     * IM账户id
     */
    public String peerAccid;
    // RTC中对方用户id
    public long peerUid;
    // 对方IM账号
    public String otherId;
    // 对方用户信息
    public UserBean userBean;
    public final int timeCount = 0;
    public NERtcVideoView smallRemoteVideoView;
    public InviteParamBuilder invitedParam;
    /**
     * Filled from the "invent_from_raccid" extra. For the profile lookup it wins over
     * inventFromAccountId when non-empty, and it is also passed to accept and reject.
     */
    public String INVENT_FROM_RACCID;
    /**
     * The charge executor. Non-null means charging is scheduled; startConsume refuses to schedule
     * a second one, and stopConsume and onUserEnter shut it down and null it.
     */
    public ScheduledThreadPoolExecutor scheduled;
    public String inventRequestId;
    public String inventChannelId;
    public String inventFromAccountId;
    /**
     * True for the callee. It chooses callIn or callOut, the waiting text, and which listener
     * events close the screen.
     */
    public boolean callReceived;
    public UserModel callOutUser;
    /**
     * Created while the activity is constructed on the main thread, so posted work runs there.
     * onDestroy removes everything still pending.
     */
    public final Handler handler = new Handler();
    public final String REPORT_TAG = getClass().getSimpleName();
    /**
     * Set when the peer joins. It gates the gift button and makes the exit dialog hang up rather
     * than reject or cancel.
     */
    public boolean isUserEnter;
    /**
     * Guards showRecordView so the timer base is set only once per call.
     */
    public boolean isStartRecordTime;

    /**
     * The RTC channel id as a string, from onGetChannelId. Both the channel bind and every charge
     * need it.
     */
    public String callChannelId;
    public String callIMChannelId;
    public boolean isShowPage = false;
    /**
     * From the "strategy" extra. For such calls the reject button only finishes locally, and
     * pausing after the page was shown hangs up.
     */
    public boolean isStrategyMsg;
    public NertcOnPermissionsListener nertcOnPermissionsListener;
    public SendMessageUtils sendMessageUtils;

    /**
     * Holds the activity weakly so a late permission result does not keep it alive. The reference
     * is cleared in onDestroy. Granted starts the call (callIn or callOut by callReceived), and
     * denied hangs up.
     */
    public static class NertcOnPermissionsListener implements PermissionManager.PermissionCallback {

        /**
         * Cleared in onDestroy. After that, onResult finds null and returns without touching the
         * activity.
         */
        public final WeakReference<NERTCVideoCallActivity> weakReference;

        public NertcOnPermissionsListener(NERTCVideoCallActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        public void clear() {
            if (weakReference != null) {
                weakReference.clear();
            }
        }

        /**
         * After starting the call, initFPS applies the front-camera, 15 fps config to the engine.
         * In callOut this happens after startPreview has already started the preview.
         */
        @Override
        public void onResult(boolean granted) {
            NERTCVideoCallActivity act = null;
            if (weakReference != null) {
                act = weakReference.get();
            }

            if (act == null) {
                return;
            }

            if (granted) {
                if (act.callReceived){
                    act.callIn();
                }else{
                    act.callOut();
                }
                NERTCVideoCallActivity.initFPS();
            } else {
                act.hungUpAndFinish();
            }
        }
    }


    /**
     * The shared call singleton. It is cast to NERTCVideoCallImpl throughout to reach timeOut,
     * rtcEngine, selfUid, fakeAccId and raccId.
     */
    public NertcVideoCall nertcVideoCall;

    /**
     * Needs initIntent to have run first, because every branch reads the intent fields. The
     * delegate is added before the permission request that starts the call, so events from the
     * call reach this screen.
     */
    private void initData() {

        nertcVideoCall = NertcVideoCall.getInstance();
        ((NERTCVideoCallImpl) nertcVideoCall).timeOut = 30000;
        nertcVideoCall.addDelegate(nertcCallingListener);
        /**
         * 视频通话相关
         */
        binding.ivSwitchNertc.setOnClickListener(this::onSwitchCameraClick);
        binding.ivAudioSwitch.setOnClickListener(this::onMuteClick);

        binding.ivHangup.setOnClickListener((view) ->
                hungUpAndFinish());

        // The caller branch needs callOutUser. The callee branch needs all three invite extras to
        // be non-empty. When neither matches, both panels keep their layout defaults and no cancel
        // handler is set.
        if (!callReceived && null != callOutUser) {//主动呼出
            binding.tvNicknameNertc.setText(callOutUser.nickname);
            binding.tvNicknameNertc1.setText(callOutUser.nickname);
            binding.llNotAccept.setVisibility(View.VISIBLE);//取消
            binding.llyAcceptReject.setVisibility(View.GONE);
            binding.llNotAccept.setOnClickListener(v ->
                    cancel());
        } else if (!TextUtils.isEmpty(inventRequestId)
                && !TextUtils.isEmpty(inventFromAccountId)
                && !TextUtils.isEmpty(inventChannelId)) {//主动接收
            binding.llNotAccept.setVisibility(View.GONE);//取消
            binding.llyAcceptReject.setVisibility(View.VISIBLE);
        }

        nertcOnPermissionsListener = new NertcOnPermissionsListener(this);
        // The result comes back asynchronously through nertcOnPermissionsListener. Granted starts
        // callIn or callOut; denied hangs up and finishes.
        PermissionManager.Holder.INSTANCE.requester.request(this, nertcOnPermissionsListener, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA});

        if (callReceived) {
            binding.tvWaitingNertc.setText(Strings.get(R.string.invite_4_video));
        } else {
            binding.tvWaitingNertc.setText(Strings.get(R.string.str_wait_for_an_answer));
        }
        String toAccId = null;
        // The caller looks up fakeAccId when it is non-empty, otherwise imAccid. For example,
        // imAccid "a" and an empty fakeAccId give "a". Without a caller imAccid it falls back to
        // the raccid extra, then to inventFromAccountId, and toAccId can end up null and still be
        // queried.
        if (null != callOutUser && !TextUtils.isEmpty(callOutUser.imAccid)) {
            toAccId = !TextUtils.isEmpty(callOutUser.fakeAccId) ? callOutUser.fakeAccId : callOutUser.imAccid;
        }else {
            toAccId = !TextUtils.isEmpty(INVENT_FROM_RACCID) ? INVENT_FROM_RACCID : inventFromAccountId;
        }

        //查询用户
        ArrayList<String> userIds = new ArrayList<>();
        userIds.add(toAccId);
        SendRegistry.Holder.INSTANCE.batchQueryUsers(this.toString(),
                userIds, new InfoCallback<List<UserBean>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        SendRegistry.report(REPORT_TAG, "batchQueryUsers", 3000, code + ":" + msg);
                    }

                    @Override
                    public void onSuccess(List<UserBean> response) {
                        // The query can finish after the screen is gone, so the views are touched
                        // only while the activity is not destroyed.
                        if (NERTCVideoCallActivity.this != null && !NERTCVideoCallActivity.this.isDestroyed()) {
                            if (response == null || response.size() == 0) {
                                SendRegistry.report(REPORT_TAG, "NERTCGetUserBeans", 5007, "response==null||response.size==0");
                            } else {
                                userBean = response.get(0);
                                binding.tvNicknameNertc.setText(userBean.nickname);
                                binding.tvNicknameNertc1.setText(userBean.nickname);

                                // Gender "1" selects the male placeholder. Any other value, null
                                // included, selects the female one.
                                int userSexHeaderBg = "1".equals(userBean.gender) ? R.mipmap.header_img_male_registration_act : R.mipmap.header_img_female_registration_act;

                                //头像
                                WindowUtils.loadAvatar(NERTCVideoCallActivity.this,
                                        binding.ivIconNertc, userBean.avatar, userSexHeaderBg, userSexHeaderBg);
                                WindowUtils.loadAvatar(NERTCVideoCallActivity.this,
                                        binding.ivIconNertc1, userBean.avatar, userSexHeaderBg, userSexHeaderBg);
                                WindowUtils.loadBackground(NERTCVideoCallActivity.this, binding.ivIconBg, userBean.photo,
                                        userSexHeaderBg, userSexHeaderBg);
                                WindowUtils.loadFlag(NERTCVideoCallActivity.this, binding.ivFlagNertc, userBean.flag,
                                        1, -1, -1);
                                WindowUtils.loadFlag(NERTCVideoCallActivity.this, binding.ivFlagNertc1, userBean.flag,
                                        1, -1, -1);
                                // Shows the gift button only if the peer has also joined.
                                // onUserEnter makes the same call for the opposite order of
                                // arrival.
                                setGiftIvVisible();
                            }
                        }
                    }
                });

        //礼物
        binding.ivGift.setVisibility(View.GONE);
        binding.ivGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before the profile loads are ignored, since the dialog is set up with
                // userBean.
                if (userBean == null)
                    return;

                if (giftDialog == null) {
                    giftDialog = new GiftDialogFragment();
                    giftDialog.setup(userBean, SessionTypeEnum.P2P, NERTCVideoCallActivity.this, 2);
                }

                giftDialog.show(getSupportFragmentManager(), "giftDialog");
            }
        });
    }

    /**
     * Writes a global engine config: start on the front camera at 15 fps. It is static and touches
     * no activity state.
     */
    public static void initFPS() {
        NERtcVideoConfig videoConfig = new NERtcVideoConfig();
        videoConfig.frontCamera = true;    //控制启动时，打开前置摄像头还是后置摄像头
        videoConfig.frameRate = NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_15;
        NERtc.getInstance().setLocalVideoConfig(videoConfig);
    }

    /**
     * Reads the invite extras, the caller's UserModel, the strategy flag and the role flag. A
     * missing string extra stays null and a missing flag stays false.
     */
    private void initIntent() {
        inventRequestId = getIntent().getStringExtra("invent_requestId");
        inventChannelId = getIntent().getStringExtra("invent_channelId");
        inventFromAccountId = getIntent().getStringExtra("invent_fromAccountId");
        INVENT_FROM_RACCID = getIntent().getStringExtra("invent_from_raccid");
        callOutUser = (UserModel) getIntent().getSerializableExtra(CALL_OUT_USER);
        isStrategyMsg = getIntent().getBooleanExtra("strategy", false);
        callReceived = getIntent().getBooleanExtra("invent_call_received", false);//是否为被呼叫方
    }

    /**
     * Remembers uid so onResume and the float window can bind the remote stream again later.
     */
    private void setupRemoteVideo(long uid) {
        remoteUid = uid;
        nertcVideoCall.setupRemoteVideo(binding.nvvVideo, uid);
    }

    /**
     * -1 means no remote video has been bound yet, and onResume and the float window skip
     * rebinding until then.
     */
    public long remoteUid = -1;

    /**
     * Stops the full-screen preview that callOut started and hides the avatar views. If rtcEngine
     * is null, only those visibility changes take effect.
     */
    private void setupLocalVideo() {
        NERtcEx.getInstance().stopVideoPreview();
        // 设置本地预览画布
        binding.nvvLocalVideo.setVisibility(View.VISIBLE);
        binding.ivSwitchNertc.setVisibility(View.VISIBLE);
        binding.ivIconBg.setVisibility(View.GONE);
        binding.ivIconBg2.setVisibility(View.GONE);
        binding.rlUserNertc.setVisibility(View.GONE);

        NERtcVideoView localView = binding.nvvLocalVideo;
        NERTCVideoCallImpl impl = (NERTCVideoCallImpl) nertcVideoCall;
        NERtc neRtc = impl.rtcEngine;
        if (neRtc != null) {
            neRtc.enableLocalAudio(true);
            impl.rtcEngine.enableLocalVideo(true);
            // Layers the small local view over the full-screen remote view that sits behind it.
            localView.setZOrderMediaOverlay(true);
            localView.setScalingType(2);
            impl.rtcEngine.setupLocalVideoCanvas(localView);
        }
    }

    /**
     * Ends the incoming-call pulse loop in startPhoneAnim. Set on an accept tap and in onDestroy.
     */
    public boolean isStopAnim;

    private void setGiftIvVisible() {
        if (userBean != null && isUserEnter)
            binding.ivGift.setVisibility(View.VISIBLE);
    }

    /**
     * A FIFO queue: put adds at the head and get removes from the tail, so the oldest effect comes
     * out first. get on an empty queue throws NoSuchElementException from LinkedList.removeLast.
     */
    public class GiftEffectQueue {
        public final LinkedList<SVGAVideoEntity> list = new LinkedList<>();

        public void put(SVGAVideoEntity videoEntity) {
            list.addFirst(videoEntity);
        }

        public SVGAVideoEntity get() {
            return list.removeLast();
        }

        public boolean isEmpty() {
            return list.isEmpty();
        }

        public int getSize() {
            return list.size();
        }
    }

    /**
     * Starts true and is overwritten by checkHasRating's response. A failed request leaves it
     * unchanged.
     */
    public boolean isRating = true;

    private void checkHasRating(String accId) {
        SendRegistry.Holder.INSTANCE.api.getHasRateUser(NERTCVideoCallActivity.this.toString(), accId, new InfoCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(int code, String msg) {
                SendRegistry.report(REPORT_TAG, "getHasRateUser", 5000, code + ":" + msg);
            }

            @Override
            public void onSuccess(Boolean response) {
                isRating = response;
                Log.e(LOG_TAG, "isRating" + isRating);
            }
        });
    }

    /**
     * Requires a message whose attachment is a GiftAttachment, since the cast is unchecked. The
     * effect is decoded from effectUrl, and a malformed URL is only printed, so nothing plays.
     */
    private void downGiftEffectsFile(IMMessage imMessage) {
        GiftAttachment attachment = (GiftAttachment) imMessage.getAttachment();
        SVGAParser svgaParser = new SVGAParser(NERTCVideoCallActivity.this);
        try {
            svgaParser.decodeFromURL(new URL(attachment.effectUrl),
                    new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                            toPlayGiftAnim(videoItem);
                        }

                        @Override
                        public void onError() {
                            WindowUtils.showTip(R.string.send_failed);
                        }
                    });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public void sendVoiceMsg(String sessionId, SessionTypeEnum sessionTypeEnum, File file, long length) {
    }

    public void sendPictureMsg(String sessionId, SessionTypeEnum sessionTypeEnum, File file) {
    }

    /**
     * Sends first, then decodes and plays the gift effect locally, so the sender sees their own
     * gift. sendMessageUtils is created at the end of onCreate, before any gift tap can happen.
     */
    @Override
    public void sendMessage(IMMessage imMessage) {
        sendMessageUtils.sendMessage(imMessage);
        downGiftEffectsFile(imMessage);
    }

    /**
     * Decoding can finish while the screen is paused. The effect then waits for the next
     * ON_RESUME, and is dropped if ON_DESTROY comes first. Several deferred effects all fire on
     * the same resume, and each one replaces the previous drawable.
     */
    private void toPlayGiftAnim(SVGAVideoEntity videoItem) {
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            playGiftAnim(videoItem);
        } else {
            // 页面不在前台时，等回到前台再播放
            getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        getLifecycle().removeObserver(this);
                    } else if (event == Lifecycle.Event.ON_RESUME) {
                        playGiftAnim(videoItem);
                        getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * Plays once and hides the player on finish. The view is shown again for the next effect.
     */
    private void playGiftAnim(SVGAVideoEntity svgaVideoEntity) {
        binding.svgPlayer.setLoops(1);
        binding.svgPlayer.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                binding.svgPlayer.setVisibility(View.GONE);
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
        binding.svgPlayer.setVisibility(View.VISIBLE);
        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, new SVGADynamicEntity());
        binding.svgPlayer.setImageDrawable(drawable);
        binding.svgPlayer.startAnimation();
    }

    /**
     * Clears the FloatState restore marker so this ended call is not brought back. On API 21+ the
     * whole task is removed from recents; below that, super.finish bypasses the override.
     */
    public void callParentFinish() {
        FloatState.Holder.instance.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            super.finish();
        }
    }

    @Override
    public void finish() {
        // Set before the activity leaves so the pause that finishing causes does not call toBack.
        isUserHangup = true;
        EasyFloat.dismissAppFloat("videoFloat");
        callParentFinish();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; the user must confirm in the dialog.
        showExitDialog();
    }

    /**
     * The window flags let the call show over the lock screen and turn the screen on. The order
     * matters: register with EventBus, mark inCall, read the extras, then initData.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("tonghuazhong", "onCreate");
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        CallInstance.getInstance().reset();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = VideoCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        // Set back to false in onDestroy.
        CallStateManager.Holder.INSTANCE.inCall = true;
        initIntent();
        initData();

        // Until the profile loads, the callback reports an empty account and user id 0.
        sendMessageUtils = new SendMessageUtils(this, new SendMessageUtils.Callback() {

            @Override
            public void onHideKeyboard() {

            }

            @Override
            public String getAccId() {
                return userBean != null ? userBean.yxId : "";
            }

            @Override
            public int getSheUserId() {
                return userBean != null ? userBean.id : 0;
            }

            @Override
            public void onSendMsg(IMMessage message) {

            }

            @Override
            public void onSaveLocalMsg(IMMessage message) {

            }

            @Override
            public void onSaveRaccIdMsg(IMMessage message) {

            }
        });
    }

    /**
     * 接受邀请并加入频道
     *
     * @param invitedParam 通话参数
     */
    final void accept(InviteParamBuilder invitedParam, String raccId) {
        // On join, resetUid records this user's RTC uid from the channel members, which
        // onCameraAvailable uses to ignore its own camera.
        String selfUserId = UserManager.getInstance().getAccount();
        nertcVideoCall.accept(invitedParam,
                selfUserId,
                raccId,
                new NertcJoinCallback() {
                    @Override
                    public void onJoinChannel(@Nullable ChannelFullInfo channelInfo) {
                        resetUid(channelInfo, selfUserId);
                    }

                    @Override
                    public void onJoinFail(String channelId, int code) {
                        SendRegistry.report(REPORT_TAG, "NERTCAcceptFailed", 5009, code + channelId);
                        // Code 408 only shows a toast, and the screen stays. Codes 10404, 10408,
                        // 10409 and 10201 leave the channel and finish, and 10201 also toasts
                        // she_hung_up. Any other code is only logged.
                        if (code == 408) {
                            WindowUtils.showToast(R.string.call_timeout);
                        } else {
                            Log.e(LOG_TAG, "Accept normal failed:" + code);
                            if (code == 10404 || code == 10408 || code == 10409 || code == 10201) {
                                if (code == 10201) {
                                    WindowUtils.showToast(R.string.she_hung_up);
                                }
                                handler.postDelayed(() -> finishOnFailed(), DELAY_TIME);
                            }
                        }
                    }
                });
    }

    /**
     * A delay of zero still defers finish until after the current callback returns.
     */
    public static final int DELAY_TIME = 0;

    final void goDiamonds() {
        // Cleared so the pause caused by opening the diamonds page does not send the call to the
        // background.
        isShowPage = false;
        DiamondsActivity.start(this);
    }

    final void reject() {
        // Uses invitedParam, which is built only in callIn, so callIn must have run first. The
        // ring stops as soon as the request is sent, without waiting for its result.
        nertcVideoCall.reject(invitedParam, INVENT_FROM_RACCID, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                finish();
            }

            @Override
            public void onFailed(int code) {
                Log.e(LOG_TAG, "reject failed error code = " + code);

                SendRegistry.report(REPORT_TAG, "NERTCRejectFailed", 5008, code + "");
                // Handles the same failure codes as accept: 408 only toasts, the four listed codes
                // leave and finish, and others are only logged.
                if (code == 408) {
                    WindowUtils.showToast(R.string.call_timeout);
                } else {
                    Log.e(LOG_TAG, "Reject failed:" + code);
                    if (code == 10404 || code == 10408 || code == 10409 || code == 10201) {
                        finishOnFailed();
                    }
                }
            }

            @Override
            public void onException(Throwable exception) {
                SendRegistry.report(REPORT_TAG, "NERTCRejectException", 5008, "throwable：" + exception.getMessage());
                Log.e(LOG_TAG, "reject failed onException", exception);
                finishOnFailed();
            }
        }, false);
        AVRingPlayer.getInstance().stopSound();
    }

    /**
     * Success, failure and exception all end in finish, so the screen always closes after a hangup
     * attempt.
     */
    private void hungUpAndFinish() {
        SendRegistry.report(REPORT_TAG, "hungUpAndFinish", 5010, "HungUpAndFinish");
        nertcVideoCall.hangup(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                handler.postDelayed(() -> NERTCVideoCallActivity.this.finish(), DELAY_TIME);
            }

            @Override
            public void onFailed(int code) {
                SendRegistry.report(REPORT_TAG, "NERTCHungUpFailed", 5010, code + "");
                Log.e(LOG_TAG, "error when hangup code = " + code);
                handler.postDelayed(() -> NERTCVideoCallActivity.this.finish(), DELAY_TIME);

            }

            @Override
            public void onException(Throwable exception) {
                SendRegistry.report(REPORT_TAG, "NERTCHungUpException", 5010, exception.getMessage());
                Log.e(LOG_TAG, "onException when hangup", exception);
                handler.postDelayed(() -> NERTCVideoCallActivity.this.finish(), DELAY_TIME);
            }
        });
    }

    /**
     * The leave result is only reported or logged. finish runs at once, without waiting for it,
     * and the try also catches anything leave throws synchronously.
     */
    private void finishOnFailed() {
        try {
            NertcVideoCall.getInstance().leave(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    Log.e(LOG_TAG, "finishOnFailed leave onSuccess");
                }

                @Override
                public void onFailed(int code) {
                    SendRegistry.report(REPORT_TAG, "NERTCLeaveFailed", 5011, code + "");
                    Log.e(LOG_TAG, "finishOnFailed leave onFailed code = " + code);
                }

                @Override
                public void onException(Throwable exception) {
                    SendRegistry.report(REPORT_TAG, "NERTCLeaveException", 5011, exception.getMessage());
                    Log.e(LOG_TAG, "finishOnFailed leave onException", exception);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        finish();
    }

    // 取消已发出的邀请==挂断
    private void cancel() {
        // Success, exception and any failure except 10410 stop the ring and finish. On 10410 the
        // callback returns early and leaves the screen and ring as they are.
        nertcVideoCall.cancel(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                AVRingPlayer.getInstance().stopSound();
                finish();
            }

            @Override
            public void onFailed(int code) {
                SendRegistry.report(REPORT_TAG, "NERTCCancelFailed", 5003, code + "");
                if (code == 10410) {
                    return;
                }
                AVRingPlayer.getInstance().stopSound();
                finish();
            }

            @Override
            public void onException(Throwable exception) {
                SendRegistry.report(REPORT_TAG, "NERTCCancelError", 5003, exception.getMessage());
                Log.e("NERTCVideoCallActivity", "cancel Failed", exception);
                AVRingPlayer.getInstance().stopSound();
                finish();
            }
        });
    }

    /**
     * 音视频通话的回调
     */
    public final NertcCallingListener nertcCallingListener = new NertcCallingListener() {
        // Only the callee acts on a cancel, by toasting, stopping the ring and finishing.
        @Override
        public void onCancelByUserId(String accId) {
            if (NERTCVideoCallActivity.this.isDestroyed())return;
            if (callReceived) {
                WindowUtils.showToast(R.string.avchat_call_finish);
                handler.postDelayed(() -> NERTCVideoCallActivity.this.finish(), DELAY_TIME);
                AVRingPlayer.getInstance().stopSound();
            }
        }

        // Can arrive before or after onUserEnter. Both call startConsume, and charging begins on
        // whichever call finds all its inputs set.
        @Override
        public void onGetChannelId(long id) {
            callChannelId = String.valueOf(id);
            updateChannelId();
            startConsume();
        }

        // The bind request goes out only once this id and callChannelId are both present.
        @Override
        public void onGetIMChannelId(String channelId) {
            callIMChannelId = channelId;
            updateChannelId();
        }

        @Override
        public void onRejectByUserId(String accId) {
            if (NERTCVideoCallActivity.this.isDestroyed())return;
            if (!callReceived) {
                WindowUtils.showToast(R.string.avcall_is_reject);
                handler.postDelayed(() -> finish(), DELAY_TIME);
                AVRingPlayer.getInstance().playRing(RingerTypeEnum.PEER_REJECT);
            }
        }

        @Override
        public void timeOut() {
            // Fires for both roles; only the toast text differs. The ring is stopped in the same
            // posted step that finishes.
            if (callReceived) {
                WindowUtils.showToast(R.string.avcall_no_pick_up);
            } else {
                WindowUtils.showToast(R.string.call_timeout);
            }
            AVRingPlayer.getInstance().playRing(RingerTypeEnum.NO_RESPONSE);
            handler.postDelayed(() -> {
                AVRingPlayer.getInstance().stopSound();
                finish();
            }, DELAY_TIME);
        }

        // Ignores end events that carry this user's own account, so only the peer leaving closes
        // the screen.
        private void onCallEnd(String accId, int resId) {
            if (NERTCVideoCallActivity.this.isDestroyed())return;
            if (TextUtils.equals(accId, UserManager.getInstance().getAccount())) {
                return;
            }
            WindowUtils.showToast(resId);
            handler.postDelayed(() -> finish(), DELAY_TIME);
            AVRingPlayer.getInstance().stopSound();
        }

        @Override
        public void onCallEnd(String accId) {
            onCallEnd(accId, R.string.she_hung_up);
        }

        @Override
        public void onUserBusy(String accId) {
            if (NERTCVideoCallActivity.this.isDestroyed())return;
            if (!callReceived) {
                WindowUtils.showToast(R.string.other_busy);
                handler.postDelayed(() -> finish(), DELAY_TIME);
                AVRingPlayer.getInstance().playRing(RingerTypeEnum.PEER_BUSY);
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            SendRegistry.report(REPORT_TAG, "NERTCCallingDelegate", 5002, errorCode + errorMsg);
            String msg = errorMsg + " errorCode:" + errorCode;
            Toast.makeText(App.instance, msg, Toast.LENGTH_LONG).show();
            NERTCVideoCallActivity.this.finish();
        }

        @Override
        public void onCameraAvailable(long uid, boolean available) {
            if (uid == ((NERTCVideoCallImpl) nertcVideoCall).selfUid) {
                return;
            }

            if (available) {
                binding.nvvVideo.setVisibility(View.VISIBLE);
                binding.ivScreenSmaller.setVisibility(View.VISIBLE);
                binding.tvWaitingNertc.setText(R.string.talk_ing);

                setupRemoteVideo(uid);
            } else {
                binding.nvvVideo.setVisibility(View.GONE);
            }
        }

        @Override
        public void onUserEnter(long uid, String accId) {
            isUserEnter = true;
            otherId = accId;
            SendRegistry.report(REPORT_TAG, "NERTCCallingDelegateOnUserEnter", 5013, "accId:" + accId);
            showRecordView();
            hideConnecting();
            if (null != scheduled) {
                scheduled.shutdownNow();
                scheduled = null;
            }
            // 每分钟扣一次钻石
            consumeTarget = accId;
            startConsume();

            binding.llNotAccept.setVisibility(View.GONE);
            binding.llHangupNertc.setVisibility(View.VISIBLE);
            binding.llyAcceptReject.setVisibility(View.GONE);
            binding.rlUserNertc.setVisibility(View.GONE);
            binding.rlUserNertc1.setVisibility(View.VISIBLE);

            // Moves the local camera from the full-screen preview into the small view now that the
            // remote stream takes the full screen.
            setupLocalVideo();//本地窗
            AVRingPlayer.getInstance().stopSound();//停止响铃
            peerAccid = accId;
            peerUid = uid;
            setGiftIvVisible();
            Log.i(LOG_TAG, String.format("onUserEnter uid:%d, accId:%s", uid, accId));
        }

        @Override
        public void onUserDisconnect(String accId) {
            Log.i(LOG_TAG, "onUserDisconnect:" + accId);
            if (TextUtils.equals(accId, peerAccid)) {
                onCallEnd(accId, R.string.she_hung_up);
            }
        }

        @Override
        public void onUserLeave(String accId) {
            Log.i(LOG_TAG, "onUserLeave:" + accId);
            if (TextUtils.equals(accId, peerAccid)) {
                onCallEnd(accId, R.string.she_hung_up);
            }
        }

        @Override
        public void onUserNetworkQuality(NERtcNetworkQualityInfo[] stats) {
            if (stats == null || stats.length == 0) {
                return;
            }
            for (NERtcNetworkQualityInfo networkQualityInfo : stats) {
                if (networkQualityInfo.userId == peerUid) {
                    int upStatus = networkQualityInfo.upStatus;
                    if (upStatus >= 4) {
                        WindowUtils.showTip(R.string.orther_internet_quality_no);
                    } else if (upStatus == 0) {
                        Log.e(LOG_TAG, "network is unKnow");
                    }
                    Log.i(LOG_TAG, String.format("NERtcNetworkQualityInfo: %d", networkQualityInfo.downStatus));
                }
            }
        }
    };

    /**
     * The peer account that each charge names. Set in onUserEnter.
     */
    public String consumeTarget;

    /**
     * Charges every minute from the peer's entry, the first at once; waits for the RTC channel id
     * that each charge names.
     */
    private void startConsume() {
        // For example, with the peer entered and the channel id known, the first charge runs at 0
        // ms, then at 60000 ms, 120000 ms and so on. A second call while scheduled is non-null
        // does nothing.
        if (consumeTarget == null || callChannelId == null || scheduled != null) {
            return;
        }
        scheduled = new ScheduledThreadPoolExecutor(2);
        scheduled.scheduleAtFixedRate(new NERTCVideoCallActivity.ConsumeStoneTask(consumeTarget),
                0, 60000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Called from both id callbacks, so the bind goes out when the second id arrives. It goes out
     * again if either id is delivered again.
     */
    private void updateChannelId() {
        //不需要传accid过去
        if (!TextUtils.isEmpty(callChannelId) && !TextUtils.isEmpty(callIMChannelId)) {
            String tag = this.toString();
            ChannelBindRequest request = new ChannelBindRequest(callIMChannelId, callChannelId);
            ChatServiceImpl service = SendRegistry.Holder.INSTANCE.api;
            ApiClient.instance.service.bindChannel(request).subscribe(new BindChannelCallback(service, tag));
        }
    }

    final void hideConnecting() {
        binding.pbNertcLoading.setVisibility(View.GONE);
    }

    private void showConnecting() {
        binding.pbNertcLoading.setVisibility(View.VISIBLE);
    }

    /**
     * 主动呼叫对方
     */
    private void callOut() {
        // Precondition: callOutUser is non-null, since its fields are read without a check. The
        // preview starts on the full-screen view before anyone answers, and setupLocalVideo later
        // moves it to the small view.
        startPreview();
        AVRingPlayer.getInstance().playRing(RingerTypeEnum.CONNECTING);
        String selfUserId = UserManager.getInstance().getAccount();
        otherId = callOutUser.imAccid;//收信者
        ((NERTCVideoCallImpl) nertcVideoCall).fakeAccId = callOutUser.fakeAccId;
        nertcVideoCall.call(otherId, selfUserId, getChannelType(), null, callOutUser.fakeAccId, new NertcJoinCallback() {
            @Override
            public void onJoinChannel(@Nullable ChannelFullInfo channelInfo) {
                resetUid(channelInfo, selfUserId);
            }

            @Override
            public void onJoinFail(String channelId, int code) {
                SendRegistry.report(REPORT_TAG, "NERTCCallOut", 5004, code + channelId);
                // Failure code 10201 returns without closing the screen. Every other code leaves
                // the channel and finishes.
                if (code == 10201) {
                    return;
                }
                finishOnFailed();
            }
        });
    }

    /**
     * Runs on the executor thread. A failed charge is posted to the main handler because stopping
     * and hanging up touch views.
     */
    public class ConsumeStoneTask implements Runnable {
        public String targetImId = "";

        public ConsumeStoneTask(String targetImId) {
            this.targetImId = targetImId;
        }

        @Override
        public void run() {
            // callChannelId is read on every run; startConsume runs the first only once it is set.
            CallService.Holder.INSTANCE.consumeDiamond(NERTCVideoCallActivity.this.toString(),
                    NERTCVideoCallActivity.class.getSimpleName(), targetImId,
                    callChannelId, "videoChat", new CallService.ConsumeCallback() {
                        @Override
                        public void onFail(int code) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {

                                    SendRegistry.report(REPORT_TAG, "ConsumeDiamond", 5001, "code:" + code);

                                    if (NERTCVideoCallActivity.this == null
                                            || NERTCVideoCallActivity.this.isFinishing()
                                            || NERTCVideoCallActivity.this.isDestroyed()) return;

                                    // Code 9 shows the not-enough-diamonds tip and code 35 the
                                    // VIP-expired tip; other codes show no tip. Every failure
                                    // stops charging and hangs up.
                                    if (9 == code) {
                                        //钻石不足
                                        WindowUtils.showTip(R.string.diamond_is_not_enough);
                                    } else if (35 == code) {
                                        //会员过期
                                        WindowUtils.showTip(R.string.vip_time_expired);
                                    }
                                    stopConsume();
                                    hungUpAndFinish();
                                }
                            });

                        }

                        @Override
                        public void onDone() {

                        }
                    });


        }
    }

    private void callIn() {
        // Builds the invite from the three extras and sets raccId on the impl, ready for accept or
        // reject.
        binding.ivIconBg.setVisibility(View.VISIBLE);
        binding.ivIconBg2.setVisibility(View.VISIBLE);
        AVRingPlayer.getInstance().playRing(RingerTypeEnum.RING);

        // 邀请方信息
        String invitorAccId = inventFromAccountId;

        // 构造邀请参数对象
        invitedParam = new InviteParamBuilder(inventChannelId,
                invitorAccId,
                inventRequestId);

        ((NERTCVideoCallImpl) nertcVideoCall).raccId = this.INVENT_FROM_RACCID;
        // The spinner stays visible until checkCall answers. accept runs only if the server allows
        // it.
        binding.ivAccept.setOnClickListener((view) -> {
            isStopAnim = true;
            otherId = invitorAccId;
            InviteParamBuilder builder = invitedParam;

            showConnecting();
            CallService.Holder.INSTANCE
                    .checkCall(this.toString(),
                            NERTCVideoCallActivity.class.getSimpleName(),
                            otherId, "videoChat", new CallService.CallCheckCallback() {
                                @Override
                                public void onCall(CallCheckResult response) {
                                    if (response.canCall) {//允许接听
                                        accept(builder, INVENT_FROM_RACCID);
                                        AVRingPlayer.getInstance().stopSound();
                                    } else {
                                        hideConnecting();
                                        // If the server refuses a VIP who has enough diamonds,
                                        // only the spinner hides, and the ring and invite
                                        // continue. A VIP without enough diamonds is rejected and
                                        // sent to the diamonds page.
                                        if (response.vip) {
                                            if (!response.enoughDiamonds) {//会员提示余额不足
                                                AVRingPlayer.getInstance().stopSound();
                                                reject();
                                                goDiamonds();
                                            }
                                        } else {//引导至开通VIP
                                            // Cleared so opening the VIP page does not push the
                                            // call to the background. The invite is rejected only
                                            // when the request id contains "custom_call";
                                            // otherwise it stays open behind the VIP page.
                                            isShowPage = false;
                                            VipActivity.startWithType(NERTCVideoCallActivity.this, "3");

                                            if (!TextUtils.isEmpty(inventRequestId)
                                                    && inventRequestId.contains("custom_call")) {
                                                AVRingPlayer.getInstance().stopSound();
                                                reject();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFail(int errorCode) {
                                    SendRegistry.report(REPORT_TAG, "NERTCAllowCallFailed", 5005, "errorCode:" + errorCode);
                                    hideConnecting();
                                    WindowUtils.showToastText(getString(R.string.get_vip_failed));
                                    stopConsume();
                                    AVRingPlayer.getInstance().stopSound();
                                    reject();
                                }
                            });
        });

        binding.ivReject.setOnClickListener((view) -> {
            // A strategy call closes locally, with no reject signal sent.
            if (isStrategyMsg) {
                AVRingPlayer.getInstance().stopSound();
                NERTCVideoCallActivity.this.finish();
            } else {
                reject();
            }
        });

        startPhoneAnim();
    }

    /**
     * Loads a fresh set each time and restarts on every end until isStopAnim becomes true, so the
     * pulse repeats without a repeat count.
     */
    private void startPhoneAnim() {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.animator_phone_incoming_call);
        set.setTarget(binding.ivAccept);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isStopAnim) {
                    NERTCVideoCallActivity.this.startPhoneAnim();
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
     * Stores this user's RTC uid from the member whose account matches. A null channelInfo, or no
     * match, leaves selfUid unchanged.
     */
    private void resetUid(ChannelFullInfo channelInfo, String selfUserId) {
        if (channelInfo != null) {
            List<MemberInfo> members = channelInfo.getMembers();
            for (MemberInfo member : members) { //获取当前用户Id
                String memberAccountId = member.getAccountId();
                if (TextUtils.equals(memberAccountId, selfUserId)) {
                    ((NERTCVideoCallImpl) nertcVideoCall).selfUid = member.getUid();
                    break;
                }
            }
        }
    }

    /**
     * 本地预览窗口
     */
    private void startPreview() {
        // Only the caller uses this. The camera renders into nvvVideo, the view the remote stream
        // takes later.
        binding.ivIconBg.setVisibility(View.GONE);
        binding.ivIconBg2.setVisibility(View.GONE);
        NERtcEx.getInstance().startVideoPreview();
        NERtcEx.getInstance().setupLocalVideoCanvas(binding.nvvVideo);
    }

    public void onMuteClick(View v) {
        // Wired in initData. The mute toggles only the outgoing stream, and the icon follows the
        // new state.
        isMute = !isMute;
        // 关闭/打开 本地音频
        NERtcEx.getInstance().muteLocalAudioStream(isMute);
        if (isMute) {
            binding.ivAudioSwitch.setImageResource(R.drawable.ic_audio_off);
        } else {
            binding.ivAudioSwitch.setImageResource(R.drawable.ic_audio_on);
        }
    }

    public void onSwitchCameraClick(View v) {
        NERtcEx.getInstance().switchCamera();
    }

    /**
     * Also stops the call timer. Safe to call repeatedly, since it checks for null.
     */
    final void stopConsume() {
        if (null != scheduled) {
            scheduled.shutdownNow();
            scheduled = null;
        }
        stopRecordView();
    }

    public void onSmallClick(View v) {

        // With overlay permission, moves the task back and shows the float window. Without it,
        // sets isQuest, so the next toBack only marks the call for restore, and opens the
        // permission page.
        if (PermissionUtils.checkPermission(this)) {
            moveTaskToBack(true);
            showFloatWindow();
        } else {
            isQuest = true;
            SmallScreenRequestActivity.start(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Strategy calls do not go to the background: once the page was shown, pausing ends the
        // call.
        if (isShowPage && isStrategyMsg) {
            AVRingPlayer.getInstance().stopSound();
            hungUpAndFinish();
            return;
        }

        // finish() sets isUserHangup before the activity goes away, so a pause caused by finishing
        // never sends the call to the background or the float window. Only a pause after the page
        // was shown does that; opening the VIP or diamonds page clears isShowPage until focus
        // returns, so that page stays in front.
        if (!isUserHangup) {
            if (isShowPage)
                toBack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The float window binds the remote stream to its own small view, so returning binds it
        // back to the full-screen view. Local video is also turned off and on again.
        if (remoteUid != -1) {
            nertcVideoCall.setupRemoteVideo(binding.nvvVideo, remoteUid);
            NERtcEx.getInstance().enableLocalVideo(false);
            NERtcEx.getInstance().enableLocalVideo(true);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Latches to true on a focus gain and is never set back to false here, so later focus
        // losses do not clear it.
        if (!isShowPage) {
            isShowPage = hasFocus;
        }
    }

    /**
     * Set when the overlay permission page is opened. toBack consumes it and then resets it.
     */
    public boolean isQuest;
    // 用户手动挂断
    public boolean isUserHangup;

    /**
     * Always moves the task back. It shows the float window only when isQuest is not set and
     * overlay permission is granted; otherwise it records this activity in FloatState for a later
     * restore.
     */
    private void toBack() {
        if (isQuest) {
            moveTaskToBack(true);
            FloatState floatState = FloatState.Holder.instance;
            floatState.needRestore = true;
            floatState.restoreActivity = NERTCVideoCallActivity.class;
            isQuest = false;
        } else {
            if (PermissionUtils.checkPermission(this)) {
                moveTaskToBack(true);
                showFloatWindow();
            } else {
                moveTaskToBack(true);
                FloatState floatState = FloatState.Holder.instance;
                floatState.needRestore = true;
                floatState.restoreActivity = NERTCVideoCallActivity.class;
            }
        }
    }

    private void showFloatWindow() {
        // The float window takes the place of the restore marker, so the marker is cleared first.
        // The "videoFloat" tag is what finish and onDestroy use to dismiss it.
        FloatState.Holder.instance.clear();
        EasyFloat.with(this)
                .setLayout(R.layout.layout_video_float_window, view -> {
                    smallRemoteVideoView = view.findViewById(R.id.nvv_video);
                    smallRemoteVideoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//打开通话界面
                            moveToFront();
                        }
                    });
                })
                .setShowPattern(ShowPattern.ALL_TIME)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setTag("videoFloat")
                .setDragEnable(true)
                .hasEditText(false)
                .setLocation(0, 200)
                .setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 0, 200)
                .setMatchParent(false, false)
                .setAnimator(new DefaultAnimator())
                .setAppFloatAnimator(new AppFloatDefaultAnimator())
                .setFilter(NERTCVideoCallActivity.class, NERTCAudioCallActivity.class)
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean isCreated, String msg, View view) {

                    }

                    @Override
                    public void show(View view) {
                        NERtcVideoView surfaceView = view.findViewById(R.id.nvv_video);
                        // Binds the remote stream to the float view when it appears, only once a
                        // remote uid is known.
                        if (remoteUid != -1) {
                            nertcVideoCall.setupRemoteVideo(surfaceView, remoteUid);
                        }
                    }

                    @Override
                    public void hide(View view) {

                    }

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void touchEvent(View view, MotionEvent motionEvent) {

                    }

                    @Override
                    public void drag(View view, MotionEvent motionEvent) {

                    }

                    @Override
                    public void dragEnd(View view) {

                    }
                })
                .show();
    }

    private void moveToFront() {
        // Searches the running tasks for one whose base activity is this class and brings it to
        // the front. If none matches, nothing moves.
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (null != mActivityManager) {
            List<ActivityManager.RunningTaskInfo> tasks = mActivityManager.getRunningTasks(Integer.MAX_VALUE);
            if (null != tasks && !tasks.isEmpty()) {
                for (ActivityManager.RunningTaskInfo task : tasks) {
                    if (null != task.baseActivity) {
                        if (TextUtils.equals(NERTCVideoCallActivity.class.getName(), task.baseActivity.getClassName())) {
                            mActivityManager.moveTaskToFront(task.id, ActivityManager.MOVE_TASK_NO_USER_ACTION);
                            break;
                        }
                    }

                }
            }
        }
    }

    private void showExitDialog() {
        // Confirming stops charging and the ring before ending the call; Cancel does nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(Strings.get(R.string.tips))
                .setMessage(Strings.get(R.string.confirm_hung_up));
        builder.setPositiveButton(Strings.get(R.string.lockchat_ok), (dialog, which) -> {
            stopConsume();
            AVRingPlayer.getInstance().stopSound();
            // Confirming hangs up a connected call, and otherwise ends it with reject for the
            // callee and cancel for the caller.
            if (isUserEnter)
                hungUpAndFinish();
            else if (callReceived)
                reject();
            else
                cancel();
        });


        builder.setNegativeButton(Strings.get(R.string.lockchat_cancel), (dialog, which) -> {
        });
        builder.create().show();
    }

    @Override
    public void onDestroy() {
        // Stops the pulse loop, the charge and the ring, and removes pending finish posts and the
        // listener so no callback runs against a destroyed screen. It then releases all three
        // video views and dismisses the float.
        isStopAnim = true;
        SendRegistry.report(REPORT_TAG, "NERTCAudioCallOnDestroy", 5014, "onDestroy");
        Logger.log("tonghuazhong", "onDestroy");
        CallInstance.getInstance().reset();
        EventBus.getDefault().unregister(this);
        AVRingPlayer.getInstance().stopSound();
        stopConsume();
        handler.removeCallbacksAndMessages(null);
        if (nertcCallingListener != null && nertcVideoCall != null) {
            nertcVideoCall.removeDelegate(nertcCallingListener);
        }
        NERtcEx.getInstance().stopVideoPreview();
        binding.nvvVideo.release();
        binding.nvvLocalVideo.release();
        if (smallRemoteVideoView != null) {
            smallRemoteVideoView.release();
        }
        EasyFloat.dismissAppFloat("videoFloat");
        CallStateManager.Holder.INSTANCE.inCall = false;
        if (nertcOnPermissionsListener != null) {
            // Lets a permission result that arrives late find no activity and return.
            nertcOnPermissionsListener.clear();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHangUpEvent(CallStopEvent event) {
        AVRingPlayer.getInstance().stopSound();
        stopConsume();
        hungUpAndFinish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHangUpEvent(ChannelHangUpEvent event) {
        // Acts only when the event's channel matches the invite channel, ignoring case. On the
        // caller side inventChannelId is null, so this never fires.
        if (inventChannelId != null && inventChannelId.equalsIgnoreCase(event.channelId)) {
            AVRingPlayer.getInstance().stopSound();
            hungUpAndFinish();
        }
    }

    private void showRecordView() {
        // The chronometer counts from the peer's entry, based on elapsedRealtime.
        if (isStartRecordTime) return;
        isStartRecordTime = true;
        binding.cRecordNertc.setVisibility(View.VISIBLE);
        binding.tvWaitingNertc.setVisibility(View.GONE);
        binding.cRecordNertc.setBase(SystemClock.elapsedRealtime());
        binding.cRecordNertc.start();
    }

    //结束计时
    private void stopRecordView() {
        binding.cRecordNertc.stop();
    }

    /**
     * Protected so a subclass can choose another channel type. Used as the type of the outgoing
     * call.
     */
    protected ChannelType getChannelType() {
        return ChannelType.VIDEO;
    }

    /**
     * Entry point for placing a call. The UserModel travels as a Serializable extra and is read
     * back in initIntent; callReceived is false, so permission approval leads to callOut.
     */
    public static void startCallOther(Context context, UserModel user) {
        Intent intent = new Intent(context, NERTCVideoCallActivity.class);
        intent.putExtra(CALL_OUT_USER, user);
        intent.putExtra("invent_call_received", false);
        context.startActivity(intent);
    }
}
