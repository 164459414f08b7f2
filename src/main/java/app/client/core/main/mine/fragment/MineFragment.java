/*
 * The Mine tab. It shows the user's avatar, nickname, id, VIP state and diamond balance, and lists
 * a row that opens each Mine screen. Every onResume and every VipEvent runs refresh, which first
 * draws the cached profile and then requests the profile, the VIP state and the balance again.
 * Profile and VIP results come through callbacks. The balance arrives through balanceListener
 * registered with BalanceManager, so a balance fetched elsewhere also updates this tab. onDestroy
 * unregisters from EventBus, removes the listener and cancels RemoteManager requests under this
 * fragment's tag.
 */
package app.client.core.main.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.client.core.data.remote.RemoteManager;
import com.app.client.core.event.VipEvent;
import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.common.UserManager;
import com.selvidor.findupro.android.mine.activity.AboutMiloActivity;
import com.selvidor.findupro.android.mine.activity.BlockedListActivity;
import com.selvidor.findupro.android.mine.activity.ChangePasswordActivity;
import com.selvidor.findupro.android.mine.activity.ContactUsActivity;
import com.selvidor.findupro.android.mine.activity.EditInformationActivity;
import com.selvidor.findupro.android.mine.activity.LinkThirdActivity;
import com.selvidor.findupro.android.mine.activity.PaymentHistoryActivity;
import com.selvidor.findupro.android.mine.activity.TeamActivity;
import com.selvidor.findupro.android.mine.activity.UploadAvatarActivity;
import com.selvidor.findupro.android.mine.activity.UploadPhotoActivity;
import com.selvidor.findupro.android.mine.activity.UserInfoActivity;
import com.selvidor.findupro.android.mine.activity.VisitorActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.function.Consumer;

import app.base.mvp.BaseBindingFragment;
import app.chat.kit.wallet.BalanceManager;
import app.client.core.main.base.network.ApiCallback;
import app.client.core.main.common.util.UserDataCallback;
import app.client.core.main.common.util.UserDataManager;
import app.common.util.image.ImageLoader;
import app.remote.model.ArticleBean;
import app.remote.model.ResponsesBean;
import app.remote.model.TimerBean;
import app.ui.binding.MineFragmentBinding;

/**
 * The Mine tab: the user's avatar, name, id, VIP state and diamonds, and an entry for each of the
 * Mine screens.
 */
public class MineFragment extends BaseBindingFragment<MineFragmentBinding, Object> {
    /**
     * Kept in a field because each use of this::showBalance creates a new object, and
     * removeListener in onDestroy needs the same instance that was added.
     */
    public final BalanceManager.Listener balanceListener = this::showBalance;

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container) {
        binding = MineFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        EventBus.getDefault().register(this);
        BalanceManager.get().addListener(balanceListener);
        // Each call appends one row, so the rows appear in the order of these lines.
        entry(R.string.mine_visitors, VisitorActivity::start);
        entry(R.string.mine_avatar, UploadAvatarActivity::launch);
        entry(R.string.mine_album, UploadPhotoActivity::start);
        entry(R.string.mine_edit_info, EditInformationActivity::start);
        entry(R.string.mine_user_info, UserInfoActivity::start);
        entry(R.string.mine_link_third, LinkThirdActivity::start);
        entry(R.string.mine_payment_history, PaymentHistoryActivity::start);
        entry(R.string.mine_blocked, BlockedListActivity::start);
        entry(R.string.mine_change_password, ChangePasswordActivity::start);
        entry(R.string.mine_team, TeamActivity::start);
        entry(R.string.mine_contact_us, ContactUsActivity::start);
        entry(R.string.mine_about, AboutMiloActivity::start);
    }

    private void entry(int title, Consumer<Context> start) {
        // Inflated with attachToParent false, so the row itself is returned and takes its layout
        // params from entries; the layout's root must be a TextView for the cast to succeed.
        TextView entry = (TextView) getLayoutInflater().inflate(R.layout.item_mine_entry, binding.entries, false);
        entry.setText(title);
        // context is read at tap time, so the screen opens from the fragment's current context.
        entry.setOnClickListener(v -> start.accept(context));
        binding.entries.addView(entry);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the tab, so changes made on the Mine screens show up when the
        // user comes back.
        refresh();
    }

    /** Asks the server for the profile, the VIP state and the balance again. */
    public void refresh() {
        // Draws the cached profile at once; when none is cached, showUser skips it, so the views
        // keep their last content until the reply arrives.
        showUser(UserManager.getInstance().getUserInfo());
        UserDataManager users = UserDataManager.getInstance();
        users.requestUserInfo(toString(), new UserDataCallback(users) {
            @Override
            public void onUserInfo(ArticleBean info) {
                // super stores the profile in UserManager before it is shown, so other screens
                // also see the new profile.
                super.onUserInfo(info);
                showUser(info);
            }
        });
        RemoteManager.getInstance().getUserVipInfo(toString(), new ApiCallback<ResponsesBean<TimerBean>>() {
            @Override
            public void onSuccess(ResponsesBean<TimerBean> response) {
                // running true shows mine_vip and false shows mine_not_vip; an error leaves the
                // text as it was.
                binding.vipState.setText(response.data.running ? R.string.mine_vip : R.string.mine_not_vip);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        // No callback is passed; the result reaches this tab only through balanceListener.
        BalanceManager.get().requestBalance(toString(), MineFragment.class.getSimpleName(), null);
    }

    private void showUser(ArticleBean info) {
        // Replies can arrive after the view is gone, so a null binding means nothing is drawn; a
        // null profile is skipped too.
        if (info != null && binding != null) {
            ImageLoader.loadAvatar(this, info.cover, binding.avatar, R.drawable.milo_anchor_place_holder,
                    R.drawable.milo_anchor_place_holder);
            binding.nickname.setText(info.author);
            binding.userId.setText(getString(R.string.mine_id, info.title));
        }
    }

    private void showBalance(int balance) {
        // Negative balances are ignored: -1 leaves the previous text, while 0 shows as a zero
        // balance.
        if (binding != null && balance >= 0) {
            binding.balance.setText(getString(R.string.mine_balance, balance));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipEvent(VipEvent event) {
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        BalanceManager.get().removeListener(balanceListener);
        // Cancels only the requests registered with RemoteManager under this tag.
        RemoteManager.getInstance().cancel(toString());
    }
}
