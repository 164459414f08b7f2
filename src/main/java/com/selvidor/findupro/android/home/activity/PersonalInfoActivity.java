package com.selvidor.findupro.android.home.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.mine.activity.VipActivity;
import com.selvidor.findupro.android.video.activity.ReportActivity;
import com.selvidor.findupro.android.video.activity.VideoActivity;
import com.milero.michat.tools.SendMessageUtils;
import com.milero.michat.ui.TalkActivity;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import core.app.main.module.data.AppConfig;
import core.app.main.module.data.callback.RequestCallback;
import core.app.main.module.data.net.ApiClient;
import core.app.main.module.data.net.RequestManager;
import core.app.main.module.data.net.image.ImageLoader;
import app.ui.binding.PersonalInfoBinding;
import core.app.main.module.event.VipRechargeEvent;
import app.remote.model.BigResponse;
import app.remote.model.HugeRecord;
import app.remote.model.LongPair;
import app.remote.model.TimerBean;
import app.personal.adapter.PersonalGiftAdapter;
import app.personal.adapter.PersonalPhotoAdapter;
import app.personal.adapter.PersonalVideoAdapter;
import app.match.presenter.ReportPage;
import app.match.presenter.ReportPresenter;
import app.match.presenter.ReportView;
import app.personal.listener.PersonalInfoAvatarClickListener;
import app.personal.listener.PersonalInfoCallCheckCallback;
import app.personal.listener.PersonalInfoGiftClickListener;
import app.personal.listener.PersonalInfoSayHiCallback;
import app.personal.listener.PersonalInfoSendCallback;
import core.app.main.module.ui.base.BaseActivity;
import core.app.main.module.widget.BlockConfirmPopup;
import core.app.main.module.widget.PersonalPresenter;
import core.app.main.module.widget.ReportOptionsPopup;
import core.app.main.module.widget.RequestTracker;
import core.base.util.common.toast.ToastUtils;
import core.chat.kit.attachment.GiftAttachment;
import core.chat.kit.bus.event.BlockUserEvent;
import app.talk.GiftDialogFragment;
import app.chat.send.MessageSender;
import core.support.common.view.ViewUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile screen for the user whose id arrives in the "intent_key_user_id" extra. The screen loads
 * through the report presenter, fills the views in showPersonalInfo, and handles report, block,
 * call, greeting, message, gift and media taps.
 */
public class PersonalInfoActivity extends BaseActivity<PersonalInfoBinding> implements ReportPage, View.OnClickListener, MessageSender {
    private static final String TAG = "PersonalInfoActivity";
    /**
     * Holds the same object as this. It is set at the start of onCreate, so it is null until then.
     */
    public Activity activity;
    public PersonalPhotoAdapter photoAdapter;
    public PersonalVideoAdapter videoAdapter;
    public PersonalGiftAdapter tagAdapter;
    public HugeRecord userInfo;
    public String userId = "";
    /**
     * Set in onDestroy. The ring animation checks it so it stops restarting itself once the screen
     * is gone.
     */
    public boolean destroyed;
    /**
     * Both background image loads below share this one options object.
     */
    public final RequestOptions placeholderOptions = new RequestOptions()
            .m(R.mipmap.personal_bg_placeholder)
            .h(R.mipmap.personal_bg_placeholder);

    public PersonalPresenter presenter;
    public GiftDialogFragment helper;
    public SendMessageUtils sendMessageUtils;

    /**
     * After a VIP recharge, this re-queries the status and switches both media lists' placeholder
     * mode. The callback is keyed by toString(), which is the same key onDestroy unregisters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipRechargeEvent event) {
        RequestManager.getInstance().registerCallback(toString(), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                TimerBean vipResponse = (TimerBean) data;
                boolean isVip = vipResponse.running;
                // The adapters are created in onCreate before the bus is registered, so this check
                // only matters if that order changes.
                if (videoAdapter != null && photoAdapter != null) {
                    videoAdapter.isPlaceholderMode = isVip;
                    videoAdapter.notifyDataSetChanged();
                    photoAdapter.isPlaceholderMode = isVip;
                    photoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils.logError(TAG, "getVipAfterRecharge", 1019,
                        "code: " + errorCode + ", msg: " + errorMessage);
            }
        });
    }

    /**
     * The extra key must stay identical to the one onCreate reads, or userId arrives as null.
     */
    public static void start(Context context, String userId) {
        ViewUtils.startActivityWithExtra(context, PersonalInfoActivity.class, "intent_key_user_id", userId);
    }

    @Override
    public PersonalInfoBinding createBinding() {
        return PersonalInfoBinding.inflate(getLayoutInflater());
    }

    /**
     * Used for the first load and for every retry. The content stays hidden until showPersonalInfo
     * or showReportError swaps the views back.
     */
    public final void loadData() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.contentScroll.setVisibility(View.GONE);
        ((ReportView) reportPresenter).loadPersonalInfo(userId);
    }

    @Override
    public void showPersonalInfo(BigResponse userData) {
        binding.moreImage.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        binding.networkState.retryLayout.setVisibility(View.GONE);
        binding.contentScroll.setVisibility(View.VISIBLE);

        HugeRecord userInfo = userData.header;
        this.userInfo = userInfo;
        // The photo background comes from extra when present. Otherwise it falls back to a bundled
        // image chosen by body, so body must be non-null whenever extra is empty.
        if (!TextUtils.isEmpty(userInfo.extra)) {
            Glide.with(this).load(userInfo.extra).apply(placeholderOptions).into(binding.photoBgImage);
        } else {
            Glide.with(this).load((userInfo.body.equals("1") ? R.mipmap.male_bg : R.mipmap.female_bg))
                    .apply(placeholderOptions).into(binding.photoBgImage);
        }
        ImageLoader.loadImage(activity, userInfo.url, binding.countryImage);

        binding.userNameText.setText(userInfo.kind);
        // This call dereferences body directly, so a null body throws here. The calls further down
        // use the null-safe "1".equals form.
        if (userInfo.body.equals("2")) {
            binding.sexImage.setImageResource(R.drawable.female_tv_left_drawable);
        } else {
            binding.sexImage.setImageResource(R.drawable.male_flag_visitor);
        }
        ViewUtils.setTextWithSuffix(new StringBuilder(), userInfo.size, "", binding.ageSexText);

        if (userInfo.flagA) {
            binding.msgImage.setVisibility(View.VISIBLE);
            binding.hiImage.setVisibility(View.GONE);
        } else {
            binding.msgImage.setVisibility(View.GONE);
            binding.hiImage.setVisibility(View.VISIBLE);
        }

        binding.videoTalkLayout.setVisibility(View.VISIBLE);
        binding.giftImage.setVisibility(View.VISIBLE);

        if (this.userInfo.flagB) {
            binding.onlineLayout.setVisibility(View.VISIBLE);
            if (this.userInfo.flagC) {
                binding.stateText.setText(getResources().getString(R.string.busy));
                binding.viewState.setBackgroundResource(R.drawable.shape_busy_state_icon_bg);
            } else {
                binding.stateText.setText(getResources().getString(R.string.online));
                binding.viewState.setBackgroundResource(R.drawable.personal_online);
            }
        } else {
            binding.onlineLayout.setVisibility(View.GONE);
        }

        // id is unboxed here, so a null id throws. When id is 0 the id row is left in whatever
        // state the layout gave it.
        if (userInfo.id != 0) {
            binding.idText.setText("" + userInfo.id);
            binding.idLayout.setVisibility(View.VISIBLE);
        }

        // startTime is formatted even when it is 0 or less. The last-online row is hidden in that
        // case further down.
        String pattern = "yyyy.MM.dd HH:mm:ss";
        String lastOnline = new SimpleDateFormat(pattern, Locale.US).format(userInfo.startTime);
        binding.lastOnlineText.setText(lastOnline);
        // width is shown as centimetres and height as kilograms. The visibility checks further
        // down use the same pairing.
        ViewUtils.setIntTextWithSuffix(new StringBuilder(), userInfo.width, "cm", binding.heightText);
        ViewUtils.setIntTextWithSuffix(new StringBuilder(), userInfo.height, "kg", binding.weightText);

        binding.nicknameText.setText(ViewUtils.newBuilder(":").append(userInfo.kind).toString());

        String birthPattern = "yyyy-MM-dd";
        String birth = new SimpleDateFormat(birthPattern, Locale.US).format(userInfo.endTime);
        binding.birthText.setText(birth);

        ViewUtils.setTextWithSuffix(new StringBuilder(), userInfo.size, "", binding.ageGenderText);
        binding.ageGenderText.setCompoundDrawablesRelativeWithIntrinsicBounds("1".equals(userInfo.body) ? R.mipmap.icon_man_person_info : R.mipmap.icon_woman_person_info, 0, 0, 0);
        binding.ageGenderText.setBackgroundResource("1".equals(userInfo.body) ? R.drawable.bg_man_age_person_info : R.drawable.bg_woman_age_person_info);
        binding.locationText.setText("" + userInfo.note);
        binding.phoneConfirmImage.setVisibility(this.userInfo.active ? View.VISIBLE : View.GONE);
        binding.realManLayout.setVisibility(this.userInfo.visible ? View.VISIBLE : View.GONE);
        // The text is built even when detail is empty. The distance row is then hidden below.
        binding.distanceText.setText(userInfo.detail + "km");

        // The string resource takes altTitle as a format argument, and Html.fromHtml renders any
        // markup in the result. The same applies to altBody on the next resource.
        String Purpose_of_making_friends_ = getResources().getString(R.string.Purpose_of_making_friends_, userInfo.altTitle);
        binding.friendIdeaText.setText(Html.fromHtml(Purpose_of_making_friends_));

        String Perspective_of_love_ = getResources().getString(R.string.Perspective_of_love_, userInfo.altBody);
        binding.loveIdeaText.setText(Html.fromHtml(Perspective_of_love_));

        binding.queryText.setText(userInfo.query);

        // Each optional section is hidden when its source is empty or not positive. size is a
        // nullable number, so it is null-checked before the comparison.
        binding.jobLayout.setVisibility(TextUtils.isEmpty(userInfo.query) ? View.GONE : View.VISIBLE);
        binding.loveIdeaLayout.setVisibility(TextUtils.isEmpty(userInfo.altBody) ? View.GONE : View.VISIBLE);
        binding.friendIdeaLayout.setVisibility(TextUtils.isEmpty(userInfo.altTitle) ? View.GONE : View.VISIBLE);
        binding.distanceLayout.setVisibility(TextUtils.isEmpty(userInfo.detail) ? View.GONE : View.VISIBLE);
        binding.locationText.setVisibility(TextUtils.isEmpty(userInfo.note) ? View.GONE : View.VISIBLE);
        binding.birthLayout.setVisibility(userInfo.endTime > 0 ? View.VISIBLE : View.GONE);
        binding.weightLayout.setVisibility(userInfo.height > 0 ? View.VISIBLE : View.GONE);
        binding.heightLayout.setVisibility(userInfo.width > 0 ? View.VISIBLE : View.GONE);
        binding.lastOnlineLayout.setVisibility(userInfo.startTime > 0 ? View.VISIBLE : View.GONE);
        binding.ageGenderText.setVisibility(userInfo.size != null && userInfo.size > 0 ? View.VISIBLE : View.GONE);

        // The response flag sets placeholder mode before the lists are filled. A later VIP
        // recharge event can switch it again.
        photoAdapter.isPlaceholderMode = userData.flag;
        photoAdapter.notifyDataSetChanged();
        videoAdapter.isPlaceholderMode = userData.flag;
        videoAdapter.notifyDataSetChanged();

        photoAdapter.t(userData.entries);
        videoAdapter.t(userData.items);

        // When gifts is null or empty, the gift adapter keeps whatever it already held, and the
        // gift section visibility below follows that. meta itself must be non-null.
        if (userData.meta.gifts != null && userData.meta.gifts.size() != 0) {
            tagAdapter.t(userData.meta.gifts);
        }
        ViewUtils.setTextWithSuffix(new StringBuilder(), userData.meta.total, "", binding.giftNumText);
        binding.photoLayout.setVisibility(photoAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        binding.videoLayout.setVisibility(videoAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        binding.giftLayout.setVisibility(tagAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showReportError(int errorCode, String errorMessage) {
        binding.progressBar.setVisibility(View.GONE);
        binding.networkState.retryLayout.setVisibility(View.VISIBLE);
        binding.contentScroll.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.moreImage) {
            // Report and Block both target userId from the intent, not the loaded profile.
            ReportOptionsPopup optionsPopup = new ReportOptionsPopup(this);
            optionsPopup.listener = new ReportOptionsPopup.Listener() {
                @Override
                public void onReport() {
                    ReportActivity.start(PersonalInfoActivity.this, userId, 1);
                }

                @Override
                public void onBlock() {
                    BlockConfirmPopup confirmPopup = new BlockConfirmPopup(PersonalInfoActivity.this);
                    confirmPopup.listener = new BlockConfirmPopup.Listener() {
                        @Override
                        public void onConfirm() {
                            // The request is tagged with this activity's toString() so onDestroy
                            // can cancel it. On success the screen posts the block event and
                            // closes itself.
                            ApiClient.getInstance().blockUser(PersonalInfoActivity.this.toString(), userId, new ApiClient.ResultCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    ToastUtils.showToast(R.string.block_suc);
                                    EventBus.getDefault().post(new BlockUserEvent(data, 1));
                                    finish();
                                }

                                @Override
                                public void onError(int errorCode, String errorMessage) {
                                    dismissProgress();
                                    ToastUtils.showToast(R.string.block_failed);
                                }
                            });
                        }
                    };
                    // The popup is shown only when its window exists, its activity is not
                    // destroyed, and it is not already showing. Showing on a destroyed activity's
                    // window would throw, and the isShowing check prevents a second show.
                    if (confirmPopup.popupWindow != null) {
                        Activity confirmActivity = confirmPopup.activity;
                        if (confirmActivity != null && !confirmActivity.isDestroyed() && !confirmPopup.popupWindow.isShowing()) {
                            confirmPopup.popupWindow.update();
                            confirmPopup.popupWindow.showAtLocation(confirmPopup.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        }
                    }
                }
            };
            if (optionsPopup.popupWindow != null) {
                Activity popupActivity = optionsPopup.activity;
                if (popupActivity != null && !popupActivity.isDestroyed() && !optionsPopup.popupWindow.isShowing()) {
                    optionsPopup.popupWindow.update();
                    optionsPopup.popupWindow.showAtLocation(optionsPopup.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            }
        } else if (v == binding.videoTalkLayout) {
            // The call goes to the account code from the loaded profile, while the greeting below
            // uses userId. Both handlers need showPersonalInfo to have run first.
            String targetAccId = userInfo.code;
            showProgress();
            ApiClient.getInstance().requestCall(this.toString(), targetAccId, "videoChat",
                    new PersonalInfoCallCheckCallback(this, "videoChat"));
        } else if (v == binding.hiImage) {
            String targetUserId = userId;
            showProgress();
            ApiClient.getInstance().sayHi(this.toString(), targetUserId, new PersonalInfoSayHiCallback(this, targetUserId));
        } else if (v == binding.msgImage) {
            TalkActivity.startWithUser(activity, userInfo);
        } else if (v == binding.backUpImage) {
            finish();
        } else if (v == binding.guideVideoLayout) {
            binding.guideLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        // This can be null when started without the extra, and it replaces the "" default.
        userId = getIntent().getStringExtra("intent_key_user_id");

        // The presenter must exist before loadData runs at the end of onCreate.
        reportPresenter = new ReportPresenter(this);

        binding.moreImage.setOnClickListener(this);
        binding.videoTalkLayout.setOnClickListener(this);
        binding.msgImage.setOnClickListener(this);
        binding.hiImage.setOnClickListener(this);
        binding.backUpImage.setOnClickListener(this);
        binding.guideVideoLayout.setOnClickListener(this);

        // All three adapters are created before loadData, because showPersonalInfo dereferences
        // them without null checks.
        photoAdapter = new PersonalPhotoAdapter(this);
        binding.photoList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.photoList.setAdapter(photoAdapter);
        // A tap on the mask opens the VIP page; a tap on the image opens the viewer. The item
        // click handlers below branch on these same ids.
        photoAdapter.addChildClickViewIds(R.id.ll_mask, R.id.iv_photo);
        photoAdapter.setOnItemChildClickListener(this::onPhotoItemClick);

        videoAdapter = new PersonalVideoAdapter(this);
        binding.videoList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.videoList.setAdapter(videoAdapter);
        videoAdapter.addChildClickViewIds(R.id.ll_mask, R.id.iv_img);
        videoAdapter.setOnItemChildClickListener(this::onVideoItemClick);

        tagAdapter = new PersonalGiftAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.giftsList.setLayoutManager(layoutManager);
        binding.giftsList.setAdapter(tagAdapter);

        binding.networkState.retryLayout.setOnClickListener(view -> loadData());
        presenter = new PersonalPresenter(this);
        // The animation keeps restarting until destroyed is set.
        startRingAnimation();

        if (AppConfig.getInstance().getVipSwitch() == 1) {
            // 0 is View.VISIBLE. The guide overlay is shown only when the VIP switch is 1, and
            // tapping guideVideoLayout hides it.
            ViewUtils.setVisibilityFlags(binding.guideLayout, 0, 0);
        }
        binding.photoBgImage.setOnClickListener(new PersonalInfoAvatarClickListener(PersonalInfoActivity.this));
        binding.giftImage.setOnClickListener(new PersonalInfoGiftClickListener(PersonalInfoActivity.this));

        loadData();
        // The bus is registered after the adapters exist, so getVipEvent can touch them.
        EventBus.getDefault().register(this);
        sendMessageUtils = new SendMessageUtils(this, new SendMessageUtils.Callback() {
            @Override
            public void onSendMsg(IMMessage message) {

            }

            @Override
            public void onSaveLocalMsg(IMMessage message) {

            }

            @Override
            public void onHideKeyboard() {

            }

            @Override
            public void onSaveRaccIdMsg(IMMessage message) {

            }

            @Override
            public String getAccId() {
                // These fallbacks cover messages sent before the profile has loaded.
                return userInfo != null ? userInfo.code : "";
            }

            @Override
            public int getSheUserId() {
                return userInfo != null ? userInfo.id.intValue() : 0;
            }
        });
    }

    @Override
    public void onDestroy() {
        View view = getCurrentFocus();
        destroyed = true;
        if (view != null) {
            view.clearFocus();
        }
        ApiClient.getInstance().cancelRequests(toString());
        RequestTracker.getInstance().cancel(toString());

        EventBus.getDefault().unregister(this);
        RequestManager.getInstance().unregisterCallback(toString());
        super.onDestroy();
    }

    /**
     * When isPlaceholderMode is true, every URL is passed and the viewer opens at the tapped
     * index. Otherwise only position 0 opens, as a one-item list. For example, tapping position 2
     * in that mode does nothing.
     */
    public void onPhotoItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (view.getId() == R.id.ll_mask) {
            VipActivity.startWithType(activity, "5");
        } else if (view.getId() == R.id.iv_photo) {
            ArrayList<String> imgUrls = new ArrayList<>();
            if (photoAdapter.isPlaceholderMode) {
                // VIP
                for (LongPair img : photoAdapter.getData()) {
                    imgUrls.add(img.name);
                }
                ImageReviewActivity.start(activity, imgUrls, position);
            } else {
                // 非 vip
                if (position == 0) {
                    String url = photoAdapter.getData().get(position).name;
                    imgUrls.add(url);
                    ImageReviewActivity.start(activity, imgUrls, position);
                }
            }
        }
    }

    public void onVideoItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (view.getId() == R.id.ll_mask) {
            VipActivity.startWithType(activity, "5");
        } else if (view.getId() == R.id.iv_img) {
            // The second and third fields of the tapped item are passed straight to the player.
            VideoActivity.start(activity, videoAdapter.getData().get(position).second, videoAdapter.getData().get(position).third);
        }
    }

    @Override
    public void sendMessage(IMMessage iMMessage) {
        sendMessageUtils.handleMessage(iMMessage);
        GiftAttachment giftAttachment = (GiftAttachment) iMMessage.getAttachment();
        SVGAParser parser = new SVGAParser(this);
        try {
            parser.e(new URL(giftAttachment.url), new PersonalInfoSendCallback(this));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    // Plays right away when resumed, otherwise waits for the next resume.
    public static void playGiftWhenResumed(PersonalInfoActivity activity, SVGAVideoEntity item) {
        if (activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            PersonalInfoActivity.playGiftNow(activity, item);
        } else {
            // The observer removes itself on the first resume or on destroy. It therefore fires at
            // most once and does not outlive the activity.
            activity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        PersonalInfoActivity.playGiftNow(activity, item);
                        activity.getLifecycle().removeObserver(this);
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        activity.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    public static void playGiftNow(PersonalInfoActivity activity, SVGAVideoEntity videoEntity) {
        activity.playGiftAnim(videoEntity);
    }

    /**
     * The gift animation plays once, and the player is hidden again from onFinished. The callback
     * is attached before playback starts so that the finish is not missed.
     */
    public final void playGiftAnim(SVGAVideoEntity giftEntity) {

        binding.svgPlayer.setLoops(1);
        binding.svgPlayer.setCallback(new SVGACallback() {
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
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        SVGADrawable drawable = new SVGADrawable(giftEntity, dynamicEntity);
        binding.svgPlayer.setImageDrawable(drawable);
        binding.svgPlayer.f();
    }

    /**
     * A new set is inflated on each run and restarted from onAnimationEnd, which gives an endless
     * ring that stops only once destroyed is true.
     */
    public final void startRingAnimation() {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.animator_phone_incoming_call);
        set.setTarget(binding.videoTalkImage);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!destroyed) {
                    startRingAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.start();
    }
}
