/*
 * Shows another member's profile. onCreate reads the target id from the intent, wires the click
 * handlers and three horizontal lists, then calls loadData. loadData asks the presenter, which
 * answers through showPersonalInfo or showPersonalInfoError. The loaded HugeRecord is kept in
 * userInfo and reused by the call, chat and gift paths, so those taps rely on a finished load.
 * Network requests are tagged with the activity's toString(), and onDestroy cancels that tag and
 * unregisters from EventBus. A sent gift message has its SVGA effect decoded and played over the
 * screen, while the ring animation on the video-call icon restarts itself until destroyed is set.
 */
package com.selvidor.findupro.android.home.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import app.client.core.main.common.AppSettings;
import app.client.core.main.base.network.ApiCallback;
import core.app.main.module.data.net.ApiClient;
import com.app.client.core.data.remote.RemoteManager;
import app.common.util.image.ImageLoader;
import app.ui.binding.PersonalInfoBinding;
import com.app.client.core.event.VipEvent;
import app.remote.model.BigResponse;
import app.remote.model.HugeRecord;
import app.remote.model.PhotoBean;
import app.remote.model.ResponsesBean;
import app.remote.model.TimerBean;
import app.personal.adapter.PersonalGiftAdapter;
import app.personal.adapter.PersonalPhotoAdapter;
import app.personal.adapter.PersonalVideoAdapter;
import app.match.presenter.PersonalInfoPage;
import app.match.presenter.PersonalInfoPresenter;
import app.match.presenter.PersonalInfoView;
import app.personal.listener.PersonalInfoAvatarClickListener;
import app.personal.listener.PersonalInfoCallCheckCallback;
import app.personal.listener.PersonalInfoGiftClickListener;
import app.personal.listener.PersonalInfoSayHiCallback;
import app.personal.listener.PersonalInfoSendCallback;
import app.client.core.main.ui.mvp.BaseActivity;
import core.app.main.module.widget.BlockConfirmPopup;
import core.app.main.module.widget.PersonalPresenter;
import core.app.main.module.widget.ReportOptionsPopup;
import app.client.android.core.common.util.RequestManager;
import app.im.util.WindowUtils;
import lib.common.CommonUtils;
import app.chat.main.attachment.GiftAttachment;
import app.chat.main.model.event.BlockEvent;
import app.chat.main.service.CallService;
import app.talk.GiftDialogFragment;
import app.chat.send.MessageSender;
import core.model.UserBean;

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
 * through the personal info presenter, fills the views in showPersonalInfo, and handles report, block,
 * call, greeting, message, gift and media taps.
 */
public class PersonalInfoActivity extends BaseActivity<PersonalInfoBinding, PersonalInfoView> implements PersonalInfoPage, View.OnClickListener, MessageSender {
    /**
     * Used as the tag for error reports and passed as the caller tag to checkCall.
     */
    private static final String TAG = "PersonalInfoActivity";
    /**
     * Set to this at the start of onCreate and used as the Context for ImageLoader and the screen
     * launchers, so it is null before onCreate runs.
     */
    public Activity activity;
    public PersonalPhotoAdapter photoAdapter;
    public PersonalVideoAdapter videoAdapter;
    public PersonalGiftAdapter giftAdapter;
    /**
     * Null until the first successful load. The video call tap, chatUser and the sendMessageUtils
     * callbacks read it, and only the two callbacks fall back when it is still null.
     */
    public HugeRecord userInfo;
    /**
     * Replaced in onCreate by the intent extra, which getStringExtra returns as null when the
     * extra is absent.
     */
    public String userId = "";
    /**
     * Set in onDestroy and read by the ring animation's end listener, which relaunches the
     * animation only while this is false.
     */
    public boolean destroyed;
    /**
     * Shared by both background loads, so the remote image and the gender fallback show the same
     * drawable while loading and on error.
     */
    public final RequestOptions placeholderOptions = new RequestOptions()
            .error(R.mipmap.personal_bg_placeholder)
            .placeholder(R.mipmap.personal_bg_placeholder);

    public PersonalPresenter presenter;
    /**
     * Created in onCreate as a PersonalInfoPresenter bound to this page. loadData calls it, and it
     * reports back through showPersonalInfo or showPersonalInfoError.
     */
    public PersonalInfoView personalInfoPresenter;
    public GiftDialogFragment helper;
    /**
     * Created at the end of onCreate. sendMessage forwards each outgoing message through it, and
     * its callback resolves the peer from userInfo at call time.
     */
    public SendMessageUtils sendMessageUtils;

    /**
     * After a VIP recharge, this re-queries the status and switches both media lists' placeholder
     * mode. The request is tagged with toString(), which is the tag onDestroy cancels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipEvent event) {
        // The running flag of the returned TimerBean is taken as the VIP state and pushed to both
        // adapters.
        RemoteManager.getInstance().getUserVipInfo(toString(), new ApiCallback<ResponsesBean<TimerBean>>() {
            @Override
            public void onSuccess(ResponsesBean<TimerBean> data) {
                TimerBean vipResponse = data.data;
                boolean isVip = vipResponse.running;
                // The two adapters are switched together, so the photo and video lists always
                // share the same mode.
                if (videoAdapter != null && photoAdapter != null) {
                    videoAdapter.isPlaceholderMode = isVip;
                    videoAdapter.notifyDataSetChanged();
                    photoAdapter.isPlaceholderMode = isVip;
                    photoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // A failure is only reported, under code 1019 with the server code and message,
                // and the adapters keep their current mode.
                CommonUtils.INSTANCE.report(TAG, "getVipAfterRecharge", 1019,
                        "code: " + errorCode + ", msg: " + errorMessage);
            }
        });
    }

    /**
     * Puts the id under the same extra key that onCreate reads back.
     */
    public static void start(Context context, String userId) {
        context.startActivity(new Intent(context, PersonalInfoActivity.class).putExtra("intent_key_user_id", userId));
    }

    @Override
    public PersonalInfoBinding createViewBinding() {
        return PersonalInfoBinding.inflate(getLayoutInflater());
    }

    /**
     * Used for the first load and for every retry. The content stays hidden until showPersonalInfo
     * or showPersonalInfoError swaps the views back.
     */
    public final void loadData() {
        binding.progress.setVisibility(View.VISIBLE);
        binding.slContent.setVisibility(View.GONE);
        personalInfoPresenter.loadPersonalInfo(userId);
    }

    /**
     * Fills the profile views from userData.header, and the three lists from entries, items and
     * meta. Rows whose source value is empty or not positive are hidden.
     */
    @Override
    public void showPersonalInfo(BigResponse userData) {
        // ivMore is revealed only here, so the report and block menu cannot be reached until a
        // load succeeds.
        binding.ivMore.setVisibility(View.VISIBLE);
        binding.progress.setVisibility(View.GONE);
        binding.rlNetwork.retryLayout.setVisibility(View.GONE);
        binding.slContent.setVisibility(View.VISIBLE);

        // The record is stored on the field so later taps work from the same data.
        HugeRecord userInfo = userData.header;
        this.userInfo = userInfo;
        // A non-empty extra is loaded as the background image. Otherwise a body of "1" picks
        // male_bg and any other value picks female_bg.
        if (!TextUtils.isEmpty(userInfo.extra)) {
            Glide.with(this).load(userInfo.extra).apply(placeholderOptions).into(binding.ivPhotoBg);
        } else {
            Glide.with(this).load((userInfo.body.equals("1") ? R.mipmap.male_bg : R.mipmap.female_bg))
                    .apply(placeholderOptions).into(binding.ivPhotoBg);
        }
        ImageLoader.loadImage(activity, userInfo.url, binding.ivCountry);

        binding.tvUserName.setText(userInfo.kind);
        // The icon tests for "2" while the background tests for "1". A body of "3", for example,
        // gets the male icon with the female background.
        if (userInfo.body.equals("2")) {
            binding.ivSex.setImageResource(R.drawable.female_tv_left_drawable);
        } else {
            binding.ivSex.setImageResource(R.drawable.male_flag_visitor);
        }
        // size is printed with an empty suffix, and the same value fills tvAgeGender further down.
        TextFormatter.appendText(new StringBuilder(), userInfo.size, "", binding.tvAgeSex);

        // flagA decides between the chat button and the greeting button, so exactly one of the two
        // is visible.
        if (userInfo.flagA) {
            binding.ivMsg.setVisibility(View.VISIBLE);
            binding.ivHi.setVisibility(View.GONE);
        } else {
            binding.ivMsg.setVisibility(View.GONE);
            binding.ivHi.setVisibility(View.VISIBLE);
        }

        binding.rlVideoTalk.setVisibility(View.VISIBLE);
        binding.ivGift.setVisibility(View.VISIBLE);

        // flagC matters only when flagB is set. flagB with flagC shows busy, flagB alone shows
        // online, and without flagB the status row is hidden.
        if (this.userInfo.flagB) {
            binding.llOnline.setVisibility(View.VISIBLE);
            if (this.userInfo.flagC) {
                binding.tvState.setText(getResources().getString(R.string.busy));
                binding.viewState.setBackgroundResource(R.drawable.shape_busy_state_icon_bg);
            } else {
                binding.tvState.setText(getResources().getString(R.string.online));
                binding.viewState.setBackgroundResource(R.drawable.personal_online);
            }
        } else {
            binding.llOnline.setVisibility(View.GONE);
        }

        // With an id of 0 the row is left untouched and keeps the visibility given by the layout.
        if (userInfo.id != 0) {
            binding.tvId.setText("" + userInfo.id);
            binding.llId.setVisibility(View.VISIBLE);
        }

        // SimpleDateFormat reads startTime as epoch milliseconds. Locale.US keeps the digits and
        // separators fixed whatever the device locale.
        String pattern = "yyyy.MM.dd HH:mm:ss";
        String lastOnline = new SimpleDateFormat(pattern, Locale.US).format(userInfo.startTime);
        binding.tvLastOnlineTime.setText(lastOnline);
        // width fills the height row with a cm suffix, and height fills the weight row with kg.
        // The visibility checks further down use the same pairing.
        TextFormatter.appendText(new StringBuilder(), userInfo.width, "cm", binding.tvHeight);
        TextFormatter.appendText(new StringBuilder(), userInfo.height, "kg", binding.tvWeight);

        // The nickname row shows the name after a leading colon, for example ":Anna".
        binding.tvNickname.setText(new StringBuilder(":").append(userInfo.kind).toString());

        String birthPattern = "yyyy-MM-dd";
        // endTime is formatted as a date only, and llBrith is hidden further down when endTime is
        // not positive.
        String birth = new SimpleDateFormat(birthPattern, Locale.US).format(userInfo.endTime);
        binding.tvBrith.setText(birth);

        TextFormatter.appendText(new StringBuilder(), userInfo.size, "", binding.tvAgeGender);
        // Because the constant is on the left of equals, a null body falls through to the female
        // icon and background rather than throwing.
        binding.tvAgeGender.setCompoundDrawablesRelativeWithIntrinsicBounds("1".equals(userInfo.body) ? R.mipmap.icon_man_person_info : R.mipmap.icon_woman_person_info, 0, 0, 0);
        binding.tvAgeGender.setBackgroundResource("1".equals(userInfo.body) ? R.drawable.bg_man_age_person_info : R.drawable.bg_woman_age_person_info);
        binding.tvLocation.setText("" + userInfo.note);
        binding.ivPhoneConfirm.setVisibility(this.userInfo.active ? View.VISIBLE : View.GONE);
        binding.rlRealMan.setVisibility(this.userInfo.visible ? View.VISIBLE : View.GONE);
        // detail is joined with "km" even when empty. llDistance is then hidden by the isEmpty
        // check below.
        binding.tvDistance.setText(userInfo.detail + "km");

        // altTitle is inserted into the string resource, and the result is parsed as HTML, so
        // markup in the resource is rendered.
        String friendIdea = getResources().getString(R.string.Purpose_of_making_friends_, userInfo.altTitle);
        binding.tvFriendIdea.setText(Html.fromHtml(friendIdea));

        String loveIdea = getResources().getString(R.string.Perspective_of_love_, userInfo.altBody);
        binding.tvLoveIdea.setText(Html.fromHtml(loveIdea));

        binding.tvJob.setText(userInfo.query);

        // Each row is hidden when its text is empty or its number is not positive. size is checked
        // for null first, because it is compared after unboxing.
        binding.llJob.setVisibility(TextUtils.isEmpty(userInfo.query) ? View.GONE : View.VISIBLE);
        binding.llLoveIdea.setVisibility(TextUtils.isEmpty(userInfo.altBody) ? View.GONE : View.VISIBLE);
        binding.llFriendIdea.setVisibility(TextUtils.isEmpty(userInfo.altTitle) ? View.GONE : View.VISIBLE);
        binding.llDistance.setVisibility(TextUtils.isEmpty(userInfo.detail) ? View.GONE : View.VISIBLE);
        binding.tvLocation.setVisibility(TextUtils.isEmpty(userInfo.note) ? View.GONE : View.VISIBLE);
        binding.llBrith.setVisibility(userInfo.endTime > 0 ? View.VISIBLE : View.GONE);
        binding.llWeight.setVisibility(userInfo.height > 0 ? View.VISIBLE : View.GONE);
        binding.llHeight.setVisibility(userInfo.width > 0 ? View.VISIBLE : View.GONE);
        binding.llLastOnlineTime.setVisibility(userInfo.startTime > 0 ? View.VISIBLE : View.GONE);
        binding.tvAgeGender.setVisibility(userInfo.size != null && userInfo.size > 0 ? View.VISIBLE : View.GONE);

        // userData.flag sets both adapters' mode before their lists are replaced.
        photoAdapter.isPlaceholderMode = userData.flag;
        photoAdapter.notifyDataSetChanged();
        videoAdapter.isPlaceholderMode = userData.flag;
        videoAdapter.notifyDataSetChanged();

        // entries and items replace the adapter data wholesale on every load.
        photoAdapter.setList(userData.entries);
        videoAdapter.setList(userData.items);

        // The gift list is replaced only when non-empty, so an empty result keeps the gifts
        // already shown, while the total is updated either way.
        if (userData.meta.gifts != null && userData.meta.gifts.size() != 0) {
            giftAdapter.setList(userData.meta.gifts);
        }
        TextFormatter.appendText(new StringBuilder(), userData.meta.total, "", binding.tvGiftNum);
        // Each section follows its adapter's current data. With 0 photos, for example, llPhoto is
        // hidden.
        binding.llPhoto.setVisibility(photoAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        binding.llVideo.setVisibility(videoAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        binding.llGift.setVisibility(giftAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Errors only swap to the retry layout. The code and message are not shown, and tapping the
     * layout runs loadData again.
     */
    @Override
    public void showPersonalInfoError(int errorCode, String errorMessage) {
        binding.progress.setVisibility(View.GONE);
        binding.rlNetwork.retryLayout.setVisibility(View.VISIBLE);
        binding.slContent.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // ivMore opens the report and block menu. Report opens ReportActivity with this id and
        // type 1. Block asks for confirmation first.
        if (v == binding.ivMore) {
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
                            // The block request uses the activity's toString() tag, so onDestroy
                            // cancels it if the screen closes first.
                            ApiClient.getInstance().blockUser(PersonalInfoActivity.this.toString(), userId, new ApiCallback<ResponsesBean<String>>() {
                                @Override
                                public void onSuccess(ResponsesBean<String> data) {
                                    // On success a BlockEvent carrying the user id and the server
                                    // data is posted to EventBus, and then the screen finishes.
                                    WindowUtils.showToast(R.string.block_suc);
                                    EventBus.getDefault().post(new BlockEvent(userId, data.data));
                                    finish();
                                }

                                @Override
                                public void onError(int errorCode, String errorMessage) {
                                    hideLoading();
                                    WindowUtils.showToast(R.string.block_failed);
                                }
                            });
                        }
                    };
                    // The confirm popup is shown only if its window exists, its activity is alive
                    // and it is not already showing, so repeated taps do not stack it.
                    if (confirmPopup.popupWindow != null) {
                        Activity confirmActivity = confirmPopup.activity;
                        if (confirmActivity != null && !confirmActivity.isDestroyed() && !confirmPopup.popupWindow.isShowing()) {
                            confirmPopup.popupWindow.update();
                            confirmPopup.popupWindow.showAtLocation(confirmPopup.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        }
                    }
                }
            };
            // The same guard as for the confirm popup keeps the menu from opening twice or on a
            // destroyed activity.
            if (optionsPopup.popupWindow != null) {
                Activity popupActivity = optionsPopup.activity;
                if (popupActivity != null && !popupActivity.isDestroyed() && !optionsPopup.popupWindow.isShowing()) {
                    optionsPopup.popupWindow.update();
                    optionsPopup.popupWindow.showAtLocation(optionsPopup.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            }
        } else if (v == binding.rlVideoTalk) {
            // The call check needs userInfo.code, so this tap relies on a completed load. The
            // callback receives this activity and the "videoChat" type.
            String targetAccId = userInfo.code;
            showLoading();
            CallService.Holder.INSTANCE.checkCall(this.toString(), TAG, targetAccId, "videoChat",
                    new PersonalInfoCallCheckCallback(this, "videoChat"));
        } else if (v == binding.ivHi) {
            // The greeting is sent by user id rather than by account code, and the callback gets
            // both this activity and that id.
            String targetUserId = userId;
            showLoading();
            ApiClient.getInstance().sayHi(this.toString(), targetUserId, new PersonalInfoSayHiCallback(this, targetUserId));
        } else if (v == binding.ivMsg) {
            // chatUser builds the peer from userInfo, so the chat button works only after a load,
            // which is also when it is made visible.
            TalkActivity.startWithUser(activity, chatUser());
        } else if (v == binding.ivBackUp) {
            finish();
        } else if (v == binding.rlGuideVideo) {
            // Tapping the guide hides it for this screen only, and nothing is saved.
            binding.rlGuide.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Order matters here. userId and the presenter are set before loadData, and the adapters exist
     * before loadData and the EventBus registration, because showPersonalInfo and getVipEvent
     * write to them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        userId = getIntent().getStringExtra("intent_key_user_id");

        personalInfoPresenter = new PersonalInfoPresenter(this);

        binding.ivMore.setOnClickListener(this);
        binding.rlVideoTalk.setOnClickListener(this);
        binding.ivMsg.setOnClickListener(this);
        binding.ivHi.setOnClickListener(this);
        binding.ivBackUp.setOnClickListener(this);
        binding.rlGuideVideo.setOnClickListener(this);

        photoAdapter = new PersonalPhotoAdapter(this);
        binding.rvPhoto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.rvPhoto.setAdapter(photoAdapter);
        // ll_mask and iv_photo are registered as child clicks, so onPhotoItemClick can tell the
        // mask from the image by view id.
        photoAdapter.addChildClickViewIds(R.id.ll_mask, R.id.iv_photo);
        photoAdapter.setOnItemChildClickListener(this::onPhotoItemClick);

        videoAdapter = new PersonalVideoAdapter(this);
        binding.rvVideo.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.rvVideo.setAdapter(videoAdapter);
        videoAdapter.addChildClickViewIds(R.id.ll_mask, R.id.iv_img);
        videoAdapter.setOnItemChildClickListener(this::onVideoItemClick);

        // The gift list also scrolls horizontally but has no click handling.
        giftAdapter = new PersonalGiftAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvGifts.setLayoutManager(layoutManager);
        binding.rvGifts.setAdapter(giftAdapter);

        // Retry reruns the same load with the current userId.
        binding.rlNetwork.retryLayout.setOnClickListener(view -> loadData());
        presenter = new PersonalPresenter(this);
        // Starts the self-repeating ring animation on ivVideoTalk.
        startRingAnimation();

        if (AppSettings.getInstance().getVipSwitch() == 1) {
            // The guide overlay is shown only when the VIP switch is 1, and tapping rlGuideVideo
            // hides it.
            binding.rlGuide.setVisibility(View.VISIBLE);
        }
        // Avatar and gift taps are handled by separate listener classes that are given this
        // activity.
        binding.ivPhotoBg.setOnClickListener(new PersonalInfoAvatarClickListener(PersonalInfoActivity.this));
        binding.ivGift.setOnClickListener(new PersonalInfoGiftClickListener(PersonalInfoActivity.this));

        // The load is started before EventBus registration, and both happen before
        // sendMessageUtils is created, so that field is null until the end of onCreate.
        loadData();
        EventBus.getDefault().register(this);
        // Of these callbacks, only getAccId and getSheUserId return data. Both read userInfo when
        // called and return "" or 0 before a load.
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
                return userInfo != null ? userInfo.code : "";
            }

            @Override
            public int getSheUserId() {
                return userInfo != null ? userInfo.id.intValue() : 0;
            }
        });
    }

    /**
     * destroyed is set before the base teardown, so a ring animation that ends during teardown
     * does not start again.
     */
    @Override
    public void onDestroy() {
        View view = getCurrentFocus();
        destroyed = true;
        if (view != null) {
            view.clearFocus();
        }
        // Cancels the requests tagged with this activity's toString(), the tag the VIP query,
        // block and greeting calls pass.
        RequestManager.getInstance().cancel(toString());

        // Pairs with the register call in onCreate. Without it EventBus would keep delivering to,
        // and holding, this finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The mask opens the VIP page with type "5". An image tap in placeholder mode opens the viewer
     * with every photo at the tapped index. Otherwise only position 0 opens, as a one-item list,
     * so tapping position 2 does nothing.
     */
    public void onPhotoItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (view.getId() == R.id.ll_mask) {
            VipActivity.startWithType(activity, "5");
        } else if (view.getId() == R.id.iv_photo) {
            ArrayList<String> imgUrls = new ArrayList<>();
            if (photoAdapter.isPlaceholderMode) {
                // VIP
                for (PhotoBean img : photoAdapter.getData()) {
                    imgUrls.add(img.url);
                }
                ImageReviewActivity.start(activity, imgUrls, position);
            } else {
                // 非 vip
                if (position == 0) {
                    String url = photoAdapter.getData().get(position).url;
                    imgUrls.add(url);
                    ImageReviewActivity.start(activity, imgUrls, position);
                }
            }
        }
    }

    /**
     * The mask opens the VIP page with type "5". An image tap plays that item's url with its cover
     * whatever the adapter mode.
     */
    public void onVideoItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (view.getId() == R.id.ll_mask) {
            VipActivity.startWithType(activity, "5");
        } else if (view.getId() == R.id.iv_img) {
            VideoActivity.start(activity, videoAdapter.getData().get(position).url, videoAdapter.getData().get(position).cover);
        }
    }

    /**
     * Sends first, then reads the attachment as a GiftAttachment, so every message passed here
     * must carry one. A malformed effectUrl only prints the stack trace, and the message has
     * already gone out.
     */
    @Override
    public void sendMessage(IMMessage iMMessage) {
        sendMessageUtils.sendMessage(iMMessage);
        GiftAttachment giftAttachment = (GiftAttachment) iMMessage.getAttachment();
        SVGAParser parser = new SVGAParser(this);
        try {
            parser.decodeFromURL(new URL(giftAttachment.effectUrl), new PersonalInfoSendCallback(this));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /** The profile as the chat, the calls and the gift dialog take a member. */
    public UserBean chatUser() {
        UserBean user = new UserBean();
        // userInfo must already be loaded here. The id is narrowed to an int.
        user.id = userInfo.id.intValue();
        user.userId = userId;
        // The same account code fills both yxId and chatKey.
        user.yxId = user.chatKey = userInfo.code;
        user.nickname = userInfo.kind;
        user.avatar = userInfo.extra;
        user.flag = userInfo.url;
        user.gender = userInfo.body;
        // Boolean.TRUE.equals turns a null online or busy flag into false.
        user.online = Boolean.TRUE.equals(userInfo.flagB);
        user.busy = Boolean.TRUE.equals(userInfo.flagC);
        return user;
    }

    // Plays right away when resumed, otherwise waits for the next resume.
    public static void playGiftWhenResumed(PersonalInfoActivity activity, SVGAVideoEntity item) {
        if (activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            PersonalInfoActivity.playGiftNow(activity, item);
        } else {
            // The observer removes itself after playing on the first resume, or on destroy without
            // playing, so each gift plays at most once.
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

    /**
     * Lets the static scheduling path start playback on the given instance.
     */
    public static void playGiftNow(PersonalInfoActivity activity, SVGAVideoEntity videoEntity) {
        activity.playGiftAnim(videoEntity);
    }

    /**
     * Plays a decoded gift once over the screen. The player is shown, given a drawable and
     * started, and onFinished hides it again.
     */
    public final void playGiftAnim(SVGAVideoEntity giftEntity) {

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
        // An empty dynamic entity plays the effect with no images or text replaced.
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        SVGADrawable drawable = new SVGADrawable(giftEntity, dynamicEntity);
        binding.svgPlayer.setImageDrawable(drawable);
        binding.svgPlayer.startAnimation();
    }

    /**
     * Loads the animator set fresh each round and targets ivVideoTalk. The end listener calls this
     * method again, giving an endless loop that stops once destroyed is set.
     */
    public final void startRingAnimation() {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.animator_phone_incoming_call);
        set.setTarget(binding.ivVideoTalk);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Android also calls onAnimationEnd after a cancel, so destroyed is the only thing
                // that stops the loop.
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
