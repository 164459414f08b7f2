// Stand-in for the NetEase RTC engine's NERtcNetworkQualityInfo: one user's link quality,
// 0 unknown, 1 excellent ... 6 down.
package com.netease.lava.nertc.sdk.stats;

public class NERtcNetworkQualityInfo {
    public long userId;
    public int upStatus;
    public int downStatus;
}
