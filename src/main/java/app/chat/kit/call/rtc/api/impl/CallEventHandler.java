/*
 * Sorts signalling events for the video call implementation. An invite is refused at once if impl
 * already holds a call or CallStateManager reports calling. Otherwise impl rings, and the UI
 * listener, if one is set, opens the incoming-call screen. Other events count only for the channel
 * in impl.current. An accept stops the timer and enters the call. Any other event ends the call,
 * and then each delegate learns why.
 */
package app.chat.kit.call.rtc.api.impl;

import com.milero.michat.achat.nertcvideocall.model.impl.NERTCVideoCallImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;

import org.json.JSONException;
import org.json.JSONObject;

import app.chat.kit.call.rtc.api.UiCallListener;
import app.chat.kit.call.rtc.api.impl.ui.CallUiConfig;
import app.chat.main.call.video.api.NertcCallingListener;
import app.chat.main.video.call.state.CallStateManager;

/**
 * The call signalling another account sends: an invite rings (or is refused as busy while a call
 * is up); answers about the call in progress go to its listeners.
 */
public class CallEventHandler {
    public final NERTCVideoCallImpl impl;

    public CallEventHandler(NERTCVideoCallImpl impl) {
        this.impl = impl;
    }

    public void onEvent(ChannelCommonEvent event) {
        // The custom info is parsed once. info never throws, so missing or bad custom info yields
        // an empty object, and every opt call below returns its default.
        JSONObject info = info(event.getCustomInfo());
        String from = event.getFromAccountId();
        if (event.getEventType() == SignallingEventType.INVITE) {
            if (impl.current != null || CallStateManager.Holder.INSTANCE.isCalling()) {
                NIMClient.getService(SignallingService.class).rejectInvite(new InviteParamBuilder(event.getChannelId(),
                        from, event.getRequestId()).customInfo(impl.info(true)));
                return;
            }
            // optInt gives 0 when type is absent, and any value other than the audio one becomes
            // VIDEO.
            ChannelType type = info.optInt("type") == ChannelType.AUDIO.getValue() ? ChannelType.AUDIO : ChannelType.VIDEO;
            // raccId is null when raccid is absent, and optLong("uid") reads 0 in the same case.
            String raccId = info.optString("raccid", null);
            impl.ring(event, type, info.optLong("uid"), raccId);
            UiCallListener listener = CallUiConfig.INSTANCE.callListener;
            if (listener != null) {
                listener.onInvited(impl.context, event, raccId, type);
            }
            return;
        }
        InviteParamBuilder current = impl.current;
        // Events arriving with no call in impl.current, or for another channel, are ignored, so an
        // answer to an old call cannot touch the current one.
        if (current == null || !current.getChannelId().equals(event.getChannelId())) {
            return;
        }
        if (event.getEventType() == SignallingEventType.ACCEPT) {
            impl.stopTimer();
            impl.enter(info.optLong("uid"), from);
            return;
        }
        // impl.end() runs once, before the loop, for reject, cancel and every other non-accept
        // event.
        impl.end();
        for (NertcCallingListener delegate : impl.delegates) {
            switch (event.getEventType()) {
                case REJECT:
                    // The busy flag in the reject's custom info tells a busy refusal apart from a
                    // plain one.
                    if (info.optBoolean("busy")) {
                        delegate.onUserBusy(from);
                    } else {
                        delegate.onRejectByUserId(from);
                    }
                    break;
                case CANCEL_INVITE:
                    delegate.onCancelByUserId(from);
                    break;
                default:
                    delegate.onCallEnd(from);
            }
        }
    }

    private static JSONObject info(String customInfo) {
        try {
            return customInfo == null ? new JSONObject() : new JSONObject(customInfo);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
