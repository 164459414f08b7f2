// Stand-in for the NetEase RTC engine's NERtcEx (the extended engine) and the engine itself: it
// keeps the state the calls set (local audio/video on, audio muted, camera side, local canvas,
// stats observer, the joined channel and the remote canvases) and does nothing else. A join is answered on the main looper with a channel id made from its name.
package com.netease.lava.nertc.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;

import java.util.HashMap;
import java.util.Map;

public class NERtcEx extends NERtc {
    private static final NERtcEx INSTANCE = new NERtcEx();

    private NERtcCallback callback;
    private NERtcParameters parameters;
    private NERtcVideoConfig videoConfig;
    private NERtcStatsObserver statsObserver;
    private boolean localAudioEnabled;
    private boolean localVideoEnabled;
    private boolean localAudioMuted;
    private boolean frontCamera = true;
    private NERtcVideoView localCanvas;
    private String channelName;
    private final Map<Long, NERtcVideoView> remoteCanvases = new HashMap<>();

    public static NERtcEx getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(Context context, String appKey, NERtcCallback callback, NERtcOption options) {
        this.callback = callback;
    }

    @Override
    public void release() {
        callback = null;
        localCanvas = null;
        channelName = null;
        remoteCanvases.clear();
        localAudioMuted = false;
    }

    @Override
    public void setParameters(NERtcParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public int setLocalVideoConfig(NERtcVideoConfig config) {
        videoConfig = config;
        frontCamera = config.frontCamera;
        return 0;
    }

    @Override
    public int enableLocalAudio(boolean enable) {
        localAudioEnabled = enable;
        return 0;
    }

    @Override
    public int enableLocalVideo(boolean enable) {
        localVideoEnabled = enable;
        return 0;
    }

    @Override
    public int setupLocalVideoCanvas(NERtcVideoView view) {
        localCanvas = view;
        return 0;
    }

    @Override
    public int joinChannel(String token, String channelName, long uid) {
        this.channelName = channelName;
        NERtcCallback cb = callback;
        long channelId = channelName.hashCode() & 0x7fffffffL;
        // The join always reports result 0, and the channel id is the name's hash with the sign
        // bit cleared, so one name always gives one id; the SDK reports the id its server
        // assigned.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cb != null) {
                cb.onJoinChannel(0, channelId, 0, uid);
            }
        });
        return 0;
    }

    @Override
    public int leaveChannel() {
        boolean joined = channelName != null;
        channelName = null;
        remoteCanvases.clear();
        NERtcCallback cb = callback;
        if (joined && cb != null) {
            new Handler(Looper.getMainLooper()).post(() -> cb.onLeaveChannel(0));
        }
        return 0;
    }

    @Override
    public int setupRemoteVideoCanvas(NERtcVideoView view, long uid) {
        remoteCanvases.put(uid, view);
        return 0;
    }

    public NERtcVideoView getRemoteCanvas(long uid) {
        return remoteCanvases.get(uid);
    }

    public void setStatsObserver(NERtcStatsObserver observer) {
        statsObserver = observer;
    }

    /**
     * Starts nothing here and always returns 0, while the SDK starts the local camera preview.
     */
    public int startVideoPreview() {
        return 0;
    }

    public int stopVideoPreview() {
        return 0;
    }

    public int muteLocalAudioStream(boolean mute) {
        localAudioMuted = mute;
        return 0;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }
}
