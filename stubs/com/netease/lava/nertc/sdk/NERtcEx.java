// Stand-in for the NetEase RTC engine's NERtcEx (the extended engine) and the engine itself: it
// keeps the state the calls set (initialised, local audio/video on, audio muted, camera side,
// preview running, local canvas, stats observer) and does nothing else.
package com.netease.lava.nertc.sdk;

import android.content.Context;

import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;

public class NERtcEx extends NERtc {
    private static final NERtcEx INSTANCE = new NERtcEx();

    private boolean initialized;
    private NERtcCallback callback;
    private NERtcParameters parameters;
    private NERtcVideoConfig videoConfig;
    private NERtcStatsObserver statsObserver;
    private boolean localAudioEnabled;
    private boolean localVideoEnabled;
    private boolean localAudioMuted;
    private boolean frontCamera = true;
    private boolean previewing;
    private NERtcVideoView localCanvas;

    public static NERtcEx getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(Context context, String appKey, NERtcCallback callback, NERtcOption options) {
        this.callback = callback;
        initialized = true;
    }

    @Override
    public void release() {
        initialized = false;
        callback = null;
        previewing = false;
        localCanvas = null;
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

    public void setStatsObserver(NERtcStatsObserver observer) {
        statsObserver = observer;
    }

    public int startVideoPreview() {
        previewing = true;
        return 0;
    }

    public int stopVideoPreview() {
        previewing = false;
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

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public boolean isPreviewing() {
        return previewing;
    }
}
