/*
 * Shows either a top banner or a contact strip, depending on the mode VipModeService reports.
 * checkVipState runs once the presenter exists and again on each VipEvent; the mode picks the
 * visible banner and the presenter load, whose result fills that banner with a fresh adapter. A
 * NIM observer, registered in onCreate and removed in onDestroy, tracks the IM online status so
 * onResume can log in again when it reads UNLOGIN. A child ContactFragment sits in fl_contact and
 * receives block events.
 */
package app.message.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.mvp.BaseBindingFragment;
import app.ui.binding.BannerBinding;
import app.chat.main.model.event.BlockEvent;
import app.message.adapter.ContactAdapter;
import app.message.adapter.TopBannerAdapter;
import app.message.presenter.MessagePresenter;
import app.message.presenter.MessageView;
import app.message.presenter.MessageViewPresenter;
import app.remote.model.TextRecord;
import com.selvidor.findupro.android.common.UserManager;

import com.selvidor.findupro.android.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.chat.send.Logger;
import core.manager.ImLoginManager;
import app.chat.main.service.ModeCallback;
import app.chat.main.service.VipModeService;
import core.model.UserBean;
import core.model.event.UserBlockEvent;
import com.app.client.core.event.VipEvent;
import core.talk.ContactFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseBindingFragment<BannerBinding, MessagePresenter> implements MessageView {

    /**
     * Latest online status from statusObserver; it stays null until the observer first runs.
     */
    public StatusCode loginStatus;
    public final Observer<StatusCode> statusObserver = status -> loginStatus = status;
    /**
     * Paging for loadContacts in mode 1; neither value is changed in this class, so every contact
     * load asks for page 1 with size 50.
     */
    public int pageIndex = 1;
    public int pageSize = 50;
    /**
     * Created once in onActivityCreated and reused if that runs again, so its callback is set only
     * on first creation.
     */
    public ContactFragment contactFragment;

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container) {
        binding = BannerBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        // Both banners are tied to the view lifecycle owner, not to the fragment itself.
        binding.bottomBanner.addBannerLifecycleObserver(getViewLifecycleOwner());
        binding.topBanner.addBannerLifecycleObserver(getViewLifecycleOwner());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter must exist before checkVipState, whose mode callback calls
        // presenter.loadContacts or presenter.loadBanners.
        presenter = new MessageViewPresenter(this);

        checkVipState();

        if(contactFragment == null) {
            contactFragment = new ContactFragment();
            contactFragment.callback = new ContactBridge(this);
        }
        // replace runs on every call, putting the same contactFragment instance back into
        // fl_contact.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_contact , contactFragment)
                .commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Registered here and removed in onDestroy, so loginStatus keeps updating between the two,
        // even while the fragment is stopped.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("reLoginIM" , "---onResume---");
        // A new login happens only when a status has been seen, wontAutoLogin() is false, the
        // status is exactly UNLOGIN, and UserManager also returns a non-null loginInfo.
        if(loginStatus != null && !loginStatus.wontAutoLogin() && loginStatus == StatusCode.UNLOGIN) {
            LoginInfo loginInfo = UserManager.getInstance().getLoginInfo();
            if(loginInfo != null) {
                Logger.log("reLoginIM" , "------");
                ImLoginManager.login(loginInfo.getAccount() , loginInfo.getToken() , new LoginCallback());
            }
        }
    }

    public static class LoginCallback implements RequestCallback<LoginInfo> {

        @Override
        public void onSuccess(LoginInfo param) {
        }

        @Override
        public void onFailed(int code) {
        }

        @Override
        public void onException(Throwable exception) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs on creation and again on every VipEvent. Each registration uses this fragment's
     * toString() as its key.
     */
    public final void checkVipState() {
        VipModeService.Holder.INSTANCE.queryMode(toString(), ContactFragment.class.getSimpleName() , new ModeCallback() {
            @Override
            public void onModeChanged(int mode) {
                // mode 1 shows the contact list, any other mode the top banner
                binding.topBanner.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
                // Example: mode 1 hides topBanner, shows bottomBanner and loads contacts page 1 of
                // size 50; any other mode, such as 0 or 2, does the reverse and loads banners.
                binding.bottomBanner.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
                if(mode == 1) {
                    presenter.loadContacts(pageIndex , pageSize);
                }else {
                    presenter.loadBanners();
                }
            }

            @Override
            public void onModeReset() {
                // A reset restores the default of top banner shown and contacts hidden, but starts
                // no load.
                binding.topBanner.setVisibility(View.VISIBLE);
                binding.bottomBanner.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Delivered on the main thread; each VipEvent repeats the mode query and so also the matching
     * load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipRefresh(VipEvent event) {
        checkVipState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBlockEvent(BlockEvent event) {
        // The block is rebroadcast as a UserBlockEvent with value 1 before the account is passed
        // to contactFragment.blockContact.
        EventBus.getDefault().post(new UserBlockEvent(event.accountId, 1));
        contactFragment.blockContact(event.accountId);
    }


    @Override
    public void showBanners(List<TextRecord> list) {
        // Each result builds a new adapter, so new banner data replaces the old list rather than
        // adding to it.
        TopBannerAdapter adapter = new TopBannerAdapter(list);
        binding.topBanner.setAdapter(adapter);
        adapter.setOnBannerListener(new BannerClickListener(this));
    }

    @Override
    public void showContacts(List<UserBean> list) {
        ContactAdapter contactAdapter = new ContactAdapter(list);
        binding.bottomBanner.setAdapter(contactAdapter);
        // Taps go to ContactClickListener, which forwards them to contactFragment's callback.
        contactAdapter.onItemClickListener = new ContactClickListener(this);
    }

    @Override
    public void onBannersError(int code, String message) {
    }

    @Override
    public void onContactsError(int code, String message) {
    }
}
