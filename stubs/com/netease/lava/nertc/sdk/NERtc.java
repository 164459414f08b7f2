// Stand-in for the NetEase RTC engine's NERtc: no media is captured or sent. The engine keeps the
// settings and switches it is given; methods return 0 (success) like the engine's.
package com.netease.lava.nertc.sdk;

import android.content.Context;

import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;

public abstract class NERtc {

    // The one engine; the same object as NERtcEx.getInstance().
    public static NERtc getInstance() {
        return NERtcEx.getInstance();
    }

    // options may be null
    public abstract void init(Context context, String appKey, NERtcCallback callback, NERtcOption options) throws Exception;

    public abstract void release();

    public abstract void setParameters(NERtcParameters parameters);

    public abstract int setLocalVideoConfig(NERtcVideoConfig config);

    public abstract int enableLocalAudio(boolean enable);

    public abstract int enableLocalVideo(boolean enable);

    public abstract int setupLocalVideoCanvas(NERtcVideoView view);

    // The callback's onJoinChannel follows on the main looper.
    public abstract int joinChannel(String token, String channelName, long uid);

    public abstract int leaveChannel();

    public abstract int setupRemoteVideoCanvas(NERtcVideoView view, long uid);
}
