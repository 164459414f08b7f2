package app.chat.main.call.video.api;

import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.milero.michat.achat.nertcvideocall.model.impl.NERTCVideoCallImpl;

/**
 * One-to-one calls: signalling through IM, media through the RTC engine. Listeners added with
 * addDelegate hear what happens to the call in progress.
 */
public abstract class NertcVideoCall {

    public static NertcVideoCall getInstance() {
        return NERTCVideoCallImpl.getInstance();
    }

    public abstract void addDelegate(NertcCallingListener delegate);

    public abstract void removeDelegate(NertcCallingListener delegate);

    /** Rings toAccId (fakeAccId in its stead when set) and joins the channel; token may be null. */
    public abstract void call(String toAccId, String selfAccId, ChannelType type, String token, String fakeAccId,
                              NertcJoinCallback callback);

    public abstract void accept(InviteParamBuilder invite, String selfAccId, String raccId, NertcJoinCallback callback);

    public abstract void reject(InviteParamBuilder invite, String raccId, RequestCallback<Void> callback, boolean busy);

    /** Withdraws the invite not yet answered. */
    public abstract void cancel(RequestCallback<Void> callback);

    /** Ends the call for both sides. */
    public abstract void hangup(RequestCallback<Void> callback);

    /** Leaves the channel without telling the other side. */
    public abstract void leave(RequestCallback<Void> callback);

    public abstract void setupRemoteVideo(NERtcVideoView view, long uid);
}
