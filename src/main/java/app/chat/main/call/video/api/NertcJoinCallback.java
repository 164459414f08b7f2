package app.chat.main.call.video.api;

import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;

/** Joining a call's channel: its members once in, or the signalling error code. */
public interface NertcJoinCallback {
    void onJoinChannel(ChannelFullInfo channelInfo);

    void onJoinFail(String channelId, int code);
}
