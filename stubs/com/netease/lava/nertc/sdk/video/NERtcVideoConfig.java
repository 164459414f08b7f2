// Stand-in for the NetEase RTC engine's NERtcVideoConfig: local camera settings.
package com.netease.lava.nertc.sdk.video;

public class NERtcVideoConfig {
    public boolean frontCamera = true;
    public NERtcEncodeConfig.NERtcVideoFrameRate frameRate = NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_15;
}
