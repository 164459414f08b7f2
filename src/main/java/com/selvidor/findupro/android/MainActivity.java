package com.selvidor.findupro.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.chat.main.model.TradeTip;
import app.chat.main.call.video.api.NertcVideoCall;
import app.chat.kit.call.rtc.api.UiCallListener;
import app.chat.kit.call.rtc.api.impl.CallEventHandler;
import app.chat.kit.call.rtc.api.impl.ui.CallUiConfig;
import app.chat.kit.session.receiver.SessionMessageReceiver;
import app.chat.kit.talk.observer.TalkMessageReceiver;
import app.chat.kit.unread.UnreadCountManager;
import app.chat.kit.wallet.BalanceCallback;
import app.chat.kit.wallet.BalanceManager;
import app.client.core.main.HotEntryClickListener;
import app.client.core.main.common.AppSettings;
import app.adapter.MainPagerAdapter;
import app.common.util.DensityUtil;
import app.client.core.main.common.util.LogoutHelper;
import app.client.core.main.common.util.UserDataCallback;
import app.client.core.main.common.util.UserDataManager;
import app.client.core.main.common.util.lifecycle.ActivityUtils;
import app.ui.binding.TabPagerBinding;
import app.client.core.main.event.ActivityResultEvent;
import app.client.core.main.event.LogoutEvent;
import app.client.core.main.event.RechargeEvent;
import app.client.core.main.event.VideoTabEvent;
import app.client.core.main.match.fragment.HotFragment;
import com.selvidor.findupro.android.home.fragment.MatchFragment;
import app.match.presenter.FeedPage;
import app.match.presenter.FeedPresenter;
import app.message.ui.MessageFragment;
import app.client.core.main.mine.fragment.MineFragment;
import app.client.core.main.remote.api.model.CandidateBean;
import app.remote.model.ResponsesBean;
import app.client.core.main.timer.PollingTimer;
import app.client.core.main.ui.mvp.BaseActivity;
import app.client.core.main.video.VideoFragment;
import app.im.util.WindowUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.selvidor.findupro.android.base.App;
import com.selvidor.findupro.android.common.UserManager;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.milero.michat.achat.nertcvideocall.model.impl.NERTCVideoCallImpl;
import com.milero.michat.achat.nertcvideocall.service.CallInstance;
import com.milero.michat.achat.ui.model.ProfileManager;
import com.milero.michat.ui.TalkActivity;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcParameters;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<TabPagerBinding, FeedPresenter> implements FeedPage {

    public RadioGroup radioGroup;
    public ViewPager viewPager;
    public ArrayList<Fragment> fragments;
    public long lastBackPressTime = 0;
    public Handler handler;
    public ActivityStatusObserver statusObserver;

    public final int[] tabIds = { R.id.tab_home, R.id.tab_video, R.id.tab_message, R.id.tab_mine };

    public static void startWithExtras(Context context, Intent intent) {
        Intent i = new Intent();
        i.setClass(context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (null != intent) {
            i.putExtras(intent);
        }
        context.startActivity(i);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public TabPagerBinding createViewBinding() {
        return TabPagerBinding.inflate(getLayoutInflater());
    }
    @Override
    public void initViews(Bundle savedInstanceState) {
        new FeedPresenter(this);
        radioGroup = binding.tabGroup;
        viewPager = binding.viewPager;
        radioGroup.check(tabIds[0]);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int index;
            switch (checkedId) {
                case R.id.tab_video:
                    index = 1;
                    EventBus.getDefault().post(new VideoTabEvent());
                    break;
                case R.id.tab_message:
                    index = 3;
                    break;
                case R.id.tab_mine:
                    index = 4;
                    break;
                case R.id.tab_home:
                    index = 0;
                    break;
                default:
                    return;
            }


            viewPager.setCurrentItem(index);
        });
        binding.contentLayout.setOnClickListener(new HotEntryClickListener(this));
        radioGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        UnreadCountManager.get().addUnreadListener(unreadBadgeListener);
        // 初始化Fragment集合
        fragments = new ArrayList<>();
        fragments.add(new MatchFragment());
        fragments.add(new VideoFragment());
        fragments.add(new HotFragment());
        fragments.add(new MessageFragment());
        fragments.add(new MineFragment());

        // 获取FragmentManager
        FragmentManager fragmentManager = getSupportFragmentManager();
        MainPagerAdapter adapter = new MainPagerAdapter(fragmentManager, fragments);
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // 设置适配器并设置默认选择项
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        presenter.loadStats();
        presenter.loadSettings();
    }

    @Override
    public void initData() {
        presenter.loadCandidates();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BalanceManager.get().requestBalance(toString(), TalkActivity.class.getSimpleName(), null);
        handler = new Handler(getMainLooper());
        UserDataManager.getInstance().clearCache();
        UserDataManager.getInstance().onResume();

        EventBus.getDefault().register(this);
        PollingTimer.getInstance().start();

        CallInstance.getInstance().floatPermission = PermissionUtils.checkPermission(MainActivity.this);

        statusObserver = new ActivityStatusObserver(this);

        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Intent i = getIntent();
        if (i.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            IMMessage imMessage = (IMMessage) i.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            i.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            SessionTypeEnum sessionType = imMessage.getSessionType();
            if (sessionType == SessionTypeEnum.P2P) {
                String account = imMessage.getSessionId();
                TalkActivity.startByUserId(this, account);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LogoutEvent event) {
        //执行退出逻辑业务处理
        LogoutHelper.getInstance().logout(this);
    }

    /**
     * 充值成功后刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(RechargeEvent event) {
        //更新数据
        UserDataManager.getInstance().clearCache();
        BalanceManager balanceManager = BalanceManager.get();
        balanceManager.balance = -1;
        balanceManager.notifyBalanceChanged();
        UserDataManager userDataManager = UserDataManager.getInstance();
        userDataManager.requestUserInfo(userDataManager.toString(), new UserDataCallback(userDataManager));
        BalanceManager manager = BalanceManager.get();
        manager.requestBalance(manager.toString(), BalanceManager.class.getSimpleName(), new BalanceCallback(manager));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            EventBus.getDefault().post(new ActivityResultEvent(requestCode, resultCode));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        UnreadCountManager.get().removeUnreadListener(unreadBadgeListener);
        if (statusObserver != null) {
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, false);
            if (statusObserver.activityRef != null) {
                statusObserver.activityRef.clear();
            }
        }
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 1000) {
                    ToastUtils.showShort(getString(R.string.pleaseAgain));
                lastBackPressTime = System.currentTimeMillis();
                return false;
            } else {
                moveTaskToBack(true);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideFeedLoading() {

    }


    @Override
    public void showFeedEmpty() {

    }

    @Override
    public void showFeedError() {

    }

    @Override
    public void showFlag(boolean status) {
        if(status){

        }else {
            binding.tabLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.GONE);
            binding.secondRadio.setVisibility(View.GONE);
            binding.firstRadio.setVisibility(View.VISIBLE);

            tabIds[1] = R.id.tab_hot;
            radioGroup.check(tabIds[0]);
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                int index;
                switch (checkedId) {
                    case R.id.tab_home:
                        index = 0;
                        break;
                    case R.id.tab_hot:
                        index = 2;
                        break;
                    case R.id.tab_message:
                        index = 3;
                        break;
                    case R.id.tab_mine:
                        index = 4;
                        break;
                    default:
                        return;
                }

                viewPager.setCurrentItem(index);
            });
            FrameLayout.LayoutParams titleTextParams = (FrameLayout.LayoutParams) binding.titleText.getLayoutParams();
            titleTextParams.setMarginEnd(DensityUtil.dp2px(this, 116));
            binding.titleText.setLayoutParams(titleTextParams);
        }

    }

    @Override
    public void showStats(ResponsesBean<TradeTip> res) {
        AppSettings.getInstance().setTradeTip(res.data);
    }

    @Override
    public void showCandidates(ResponsesBean<List<CandidateBean>> res) {
        if (res.data != null && res.data.size() > 0) {
            for (int i = 0; i < res.data.size(); i++) {
                String url = res.data.get(i).url;
                // 页面未销毁时预加载图片
                if (!ActivityUtils.isDestroyed(this)) {
                    Glide.with(this).asDrawable().load(url).preload();
                }
            }
        }
    }

    public static class ActivityStatusObserver implements Observer<StatusCode> {
        public final WeakReference<MainActivity> activityRef;

        public ActivityStatusObserver(MainActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onEvent(StatusCode status) {
            if (status == StatusCode.LOGINED) {
                MainActivity activity = activityRef != null ? activityRef.get() : null;
                if (activity == null) {
                    return;
                }
                NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(this, false);

                LoginInfo info = UserManager.getInstance().getLoginInfo();
                if (info == null) {
                    return;
                }

                String accid = info.getAccount();
                String token = info.getToken();

                NertcVideoCall callManager = NertcVideoCall.getInstance();

                Context context = App.instance.getApplicationContext();
                String appKey = App.instance.getResources().getBoolean(R.bool.isTest) ? "YOUR_TEST_APP_KEY" : "YOUR_APP_KEY";

                UiCallListener callListener = new UiCallListener() {
                };
                ProfileManager.getInstance();
                NERTCVideoCallImpl nertcVideoCall = (NERTCVideoCallImpl) callManager;
                nertcVideoCall.context = context;
                if (nertcVideoCall.rtcEngine != null) {
                    NIMClient.getService(SignallingServiceObserver.class).observeOnlineNotification(nertcVideoCall.onlineNotificationObserver, false);
                    NIMClient.getService(SignallingServiceObserver.class).observeOfflineNotification(nertcVideoCall.offlineNotificationObserver, false);
                    if (nertcVideoCall.rtcEngine != null) {
                        NERtcEx.getInstance().setStatsObserver(null);
                        nertcVideoCall.rtcEngine.release();
                    }

                    if (nertcVideoCall.timer != null) {
                        nertcVideoCall.timer.cancel();
                        nertcVideoCall.timer = null;
                    }
                }
                nertcVideoCall.handler = new Handler(context.getMainLooper());
                nertcVideoCall.appKey = appKey;
                nertcVideoCall.rtcEngine = NERtc.getInstance();
                NERtcParameters parameters = new NERtcParameters();
                nertcVideoCall.rtcEngine.setParameters(parameters);
                boolean initialized = true;
                try {
                    nertcVideoCall.rtcEngine.init(context, appKey, nertcVideoCall.rtcCallback, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    WindowUtils.showToast("SDK init error");
                    initialized = false;
                }
                if (initialized) {
                    NERtcEx.getInstance().setStatsObserver(nertcVideoCall.statsObserver);
                    NIMClient.getService(SignallingServiceObserver.class).observeOnlineNotification(nertcVideoCall.onlineNotificationObserver, true);
                    NIMClient.getService(SignallingServiceObserver.class).observeOfflineNotification(nertcVideoCall.offlineNotificationObserver, true);
                    CallUiConfig.INSTANCE.callListener = callListener;
                    CallInstance.getInstance().init(context, callListener, callManager);
                    nertcVideoCall.callEventHandler = new CallEventHandler(nertcVideoCall);
                }

                ((NERTCVideoCallImpl) NertcVideoCall.getInstance()).handleLaunchWithIntent(activity, activity.getIntent());

                TalkMessageReceiver talkReceiver = TalkMessageReceiver.get();
                NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(talkReceiver.messageObserver, true);
                SessionMessageReceiver sessionReceiver = SessionMessageReceiver.get();
                NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(sessionReceiver.messageObserver, true);
            }
        }
    }

    public final void updateUnreadBadge(int unreadCount) {
        // 更新未读消息徽章
        TextView unreadBadge = binding.titleText;

        // 如果未读消息数量大于0，显示徽章
        unreadBadge.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);

        // 设置未读消息数量
        if (unreadCount > 99) {
            unreadBadge.setText("99");
        } else {
            unreadBadge.setText(String.valueOf(unreadCount));
        }
    }

    public final UnreadCountManager.OnUnreadChangeListener unreadBadgeListener = this::updateUnreadBadge;


}
