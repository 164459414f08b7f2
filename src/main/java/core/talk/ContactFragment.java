/*
 * Shows IM recent contacts in a list and fills in names and avatars from a per-account cache.
 * Contacts arrive two ways: from the SDK observer, registered in onViewCreated and removed in
 * onDestroyView, and from a one-off query at start. Both go through show, which drops blocked
 * accounts, puts the rest in the adapter, refreshes the unread total and batches a lookup of
 * accounts not yet in users. A finished lookup fills users and redraws the rows, so names appear
 * after the first draw.
 */
package core.talk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milero.michat.ui.TalkActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.selvidor.findupro.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.chat.kit.unread.UnreadCountManager;
import app.chat.main.service.InfoCallback;
import app.chat.main.service.SendRegistry;
import app.common.util.image.ImageLoader;
import core.model.UserBean;
import lib.common.CommonUtils;

/**
 * The user's conversations, newest first: the member, the last message and the unread count, as
 * IM keeps them; a tap opens the chat. callback is the messages tab's, for a contact to call.
 */
public class ContactFragment extends Fragment {
    public interface Callback {
        void onContactClick(UserBean contact);
    }

    public Callback callback;
    /**
     * Created in onCreateView; show and blockContact use it, so they only work once the view
     * exists.
     */
    public BaseQuickAdapter<RecentContact, BaseViewHolder> adapter;
    /** The members of the conversations, by IM account, as far as they were looked up. */
    public final Map<String, UserBean> users = new HashMap<>();
    /**
     * Accounts hidden from every later list. Accounts are only ever added, never removed.
     */
    private final Set<String> blocked = new HashSet<>();
    /**
     * One observer instance, so the same reference both registers and unregisters.
     */
    private final Observer<List<RecentContact>> recentObserver = this::show;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_contact, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<RecentContact, BaseViewHolder>(R.layout.item_contact) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, RecentContact contact) {
                // Until a lookup fills users, the row shows the raw contact id and the default
                // avatar.
                UserBean user = users.get(contact.getContactId());
                holder.setText(R.id.tv_contact_name, user != null ? user.nickname : contact.getContactId());
                holder.setText(R.id.tv_contact_last, describe(contact));
                holder.setText(R.id.tv_contact_unread, String.valueOf(contact.getUnreadCount()));
                // The unread badge is hidden when the count is zero.
                holder.setGone(R.id.tv_contact_unread, contact.getUnreadCount() == 0);
                ImageLoader.loadAvatar(ContactFragment.this, user != null ? user.avatar : null, holder.getView(R.id.iv_contact_avatar),
                        R.mipmap.header_img_female_registration_act, R.mipmap.header_img_female_registration_act);
            }
        };
        // The tapped row's contact id goes straight to TalkActivity.
        adapter.setOnItemClickListener((a, view, position) ->
                TalkActivity.startByUserId(requireContext(), adapter.getData().get(position).getContactId()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // true registers the observer; onDestroyView passes false with the same observer to stop
        // updates.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        // The initial list comes from this query. Only a null result is skipped; the result code
        // is not checked.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recent, Throwable exception) {
                if (recent != null) {
                    show(recent);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroyView();
    }

    /** A blocked member's conversation goes from the list. */
    public void blockContact(String account) {
        blocked.add(account);
        // A copy of the current rows goes through show again, which now drops the account.
        show(new ArrayList<>(adapter.getData()));
    }

    private void show(List<RecentContact> recent) {
        // Only contacts outside blocked are shown, and of those only accounts missing from users
        // are looked up, so a cached account is never fetched again.
        List<RecentContact> shown = new ArrayList<>();
        List<String> unknown = new ArrayList<>();
        for (RecentContact contact : recent) {
            if (!blocked.contains(contact.getContactId())) {
                shown.add(contact);
                if (!users.containsKey(contact.getContactId())) {
                    unknown.add(contact.getContactId());
                }
            }
        }
        adapter.setList(shown);
        // The unread total is refreshed on every list change, including one caused by a block.
        UnreadCountManager.get().update();
        // When every shown account is already cached, no request is made.
        if (unknown.isEmpty()) {
            return;
        }
        // The fragment's toString() is passed as the request tag.
        SendRegistry.Holder.INSTANCE.batchQueryUsers(toString(), unknown, new InfoCallback<List<UserBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<UserBean> found) {
                for (UserBean user : found) {
                    // Entries are keyed by yxId to match getContactId in convert. A user whose
                    // yxId differs from the contact id never fills a row.
                    users.put(user.yxId, user);
                }
                // Every row redraws, since any of them may have gained a name and avatar.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed lookup is only reported. The rows keep ids and default avatars, and the
                // next show asks for the same accounts again.
                CommonUtils.INSTANCE.report(ContactFragment.class.getSimpleName(), "batchQueryUsers", code, msg);
            }
        });
    }

    private String describe(RecentContact contact) {
        // Only text messages show their content; the other listed types show a fixed label, and
        // any unlisted type gets recent_other.
        switch (contact.getMsgType()) {
            case text:
                return contact.getContent();
            case image:
                return getString(R.string.recent_picture);
            case audio:
                return getString(R.string.recent_voice);
            case video:
                return getString(R.string.recent_video);
            case avchat:
                return getString(R.string.recent_call);
            default:
                return getString(R.string.recent_other);
        }
    }
}
