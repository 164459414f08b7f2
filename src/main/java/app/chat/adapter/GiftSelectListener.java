/*
 * On a tap in the gift list, sends the gift at that position through GiftDialogFragment.sendGift
 * as a one-to-one message. It goes from adapter.selfUser to adapter.sender, with the adapter's
 * host as the screen.
 */
package app.chat.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import app.talk.GiftDialogFragment;

/** A gift picked from a wish message is sent to the member who wished for it. */
public class GiftSelectListener implements OnItemClickListener {
    public final MessageAdapter adapter;
    public final GiftListAdapter gifts;

    public GiftSelectListener(MessageAdapter adapter, GiftListAdapter gifts) {
        this.adapter = adapter;
        this.gifts = gifts;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> list, @NonNull View view, int position) {
        // position indexes the gift list's current data, so that list must not change between
        // display and tap.
        GiftDialogFragment.sendGift(adapter.host, adapter.selfUser, SessionTypeEnum.P2P, gifts.getData().get(position),
                adapter.sender, () -> {
                });
    }
}
