/*
 * Lists the server's gifts in a four-column grid and sends the one tapped. A tap calls the static
 * sendGift, which charges the server, stores the returned balance, builds a custom gift message,
 * hands it to sender, posts a GiftEvent and then runs the done callback; the dialog passes its own
 * dismissal as done. setup must fill user, sessionType and sender before the view is created,
 * because the grid's click handler reads them. Only error code 9 opens the diamond shop; every
 * other error shows a failure toast.
 */
package app.talk;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.mine.activity.DiamondsActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.chat.kit.wallet.BalanceManager;
import app.chat.main.attachment.GiftAttachment;
import app.chat.main.model.bean.GiftItem;
import app.chat.main.model.event.GiftEvent;
import app.chat.main.model.request.GiftRequest;
import app.chat.send.MessageSender;
import app.client.core.main.base.network.ApiCallback;
import app.common.util.image.ImageLoader;
import app.im.util.WindowUtils;
import app.network.api.ApiClient;
import app.remote.model.ResponsesBean;
import core.model.UserBean;

/**
 * The gifts to send user, shared by the chat (from 1), the profile and the call (from 2): a tap
 * buys the gift and sender sends its message. Short of diamonds, the diamond shop opens.
 */
public class GiftDialogFragment extends DialogFragment {
    public UserBean user;
    public SessionTypeEnum sessionType;
    public MessageSender sender;
    public int from;
    public BaseQuickAdapter<GiftItem, BaseViewHolder> adapter;

    public void setup(UserBean user, SessionTypeEnum sessionType, MessageSender sender, int from) {
        this.user = user;
        this.sessionType = sessionType;
        this.sender = sender;
        this.from = from;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_gift, container, false);
        RecyclerView list = root.findViewById(R.id.rv_gift_list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Each cell shows the icon, the name and the price formatted through gift_price; the grid
        // stays empty until giftList answers.
        adapter = new BaseQuickAdapter<GiftItem, BaseViewHolder>(R.layout.item_gift_dialog) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, GiftItem gift) {
                ImageLoader.loadIcon(GiftDialogFragment.this, gift.icon, holder.getView(R.id.iv_gift_icon));
                holder.setText(R.id.tv_gift_name, gift.name);
                holder.setText(R.id.tv_gift_price, getString(R.string.gift_price, gift.price));
            }
        };
        // The tapped position indexes the adapter's current data. Dismissal uses the state-loss
        // variant because the purchase answers asynchronously and may arrive after the host has
        // saved its state, when a plain dismiss would throw.
        adapter.setOnItemClickListener((a, view, position) -> sendGift(requireContext(), user, sessionType,
                adapter.getData().get(position), sender, this::dismissAllowingStateLoss));
        list.setAdapter(adapter);
        // Fetched each time the view is built; on error only a toast appears and the grid stays
        // empty.
        ApiClient.instance.service.giftList().subscribe(new ApiCallback<ResponsesBean<List<GiftItem>>>() {
            @Override
            public void onSuccess(ResponsesBean<List<GiftItem>> data) {
                adapter.setList(data.data);
            }

            @Override
            public void onError(int code, String msg) {
                WindowUtils.showToast(msg);
            }
        });
        return root;
    }

    /** Buys gift for user; bought, its message goes out through sender and done runs. */
    public static void sendGift(Context context, UserBean user, SessionTypeEnum sessionType, GiftItem gift,
                                MessageSender sender, Runnable done) {
        // The server is asked first; nothing goes to the chat unless it answers with success.
        ApiClient.instance.service.sendGift(new GiftRequest(gift.id, user.yxId)).subscribe(new ApiCallback<ResponsesBean<Integer>>() {
            @Override
            public void onSuccess(ResponsesBean<Integer> data) {
                // data is the balance after the purchase; it is stored before listeners are told,
                // so they read the new value.
                BalanceManager.get().balance = data.data;
                BalanceManager.get().notifyBalanceChanged();
                // Everything about the gift travels inside the attachment: its id, its name, the
                // icon URL and the effect URL.
                GiftAttachment attachment = new GiftAttachment();
                attachment.giftId = gift.id;
                attachment.giftName = gift.name;
                attachment.url = gift.icon;
                attachment.effectUrl = gift.effect;
                IMMessage message = MessageBuilder.createCustomMessage(user.yxId, sessionType, attachment);
                // Send, then GiftEvent with the same message object, then done; on error none of
                // these run, so the dialog stays open.
                sender.sendMessage(message);
                EventBus.getDefault().post(new GiftEvent(user.yxId, message));
                done.run();
            }

            @Override
            public void onError(int code, String msg) {
                // Code 9 alone opens DiamondsActivity with the caller's context; every other error
                // code shows send_failed.
                if (code == 9) {
                    DiamondsActivity.start(context);
                } else {
                    WindowUtils.showToast(R.string.send_failed);
                }
            }
        });
    }
}
