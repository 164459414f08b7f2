// Stand-in for the NetEase RTC engine's NERtcStatsObserver, set with NERtcEx.setStatsObserver.
// The stand-in measures nothing, so it never calls it.
package com.netease.lava.nertc.sdk.stats;

/**
 * Only the network-quality callback is declared here; the SDK's observer declares more.
 */
public interface NERtcStatsObserver {
    void onNetworkQuality(NERtcNetworkQualityInfo[] stats);
}
