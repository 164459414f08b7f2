/*
 * Lets the screens react to call events. The default onInvited starts the audio or video
 * incoming-call activity for the invite.
 */
package app.chat.kit.call.rtc.api;

import android.content.Context;
import android.content.Intent;

import com.milero.michat.achat.ui.ui.NERTCAudioCallActivity;
import com.milero.michat.achat.ui.ui.NERTCVideoCallActivity;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;

/** What the screens do about calls; by default an invite opens the incoming call screen. */
public interface UiCallListener {

    default void onInvited(Context context, ChannelCommonEvent invite, String raccId, ChannelType type) {
        // Any channel type other than AUDIO opens the video screen.
        Intent intent = new Intent(context, type == ChannelType.AUDIO ? NERTCAudioCallActivity.class : NERTCVideoCallActivity.class);
        // Needed because context may not be an Activity, and Android requires a new task to start
        // an activity from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("invent_requestId", invite.getRequestId());
        intent.putExtra("invent_channelId", invite.getChannelId());
        intent.putExtra("invent_fromAccountId", invite.getFromAccountId());
        intent.putExtra("invent_from_raccid", raccId);
        // invent_call_received set to true tells the opened screen that this call was received,
        // not placed.
        intent.putExtra("invent_call_received", true);
        context.startActivity(intent);
    }
}
