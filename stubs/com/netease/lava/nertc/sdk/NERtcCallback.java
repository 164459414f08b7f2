// Stand-in for the NetEase RTC engine's NERtcCallback, handed to NERtc.init. The stand-in has no
// media server, so it reports only the local user's own joins and leaves, never other users.
package com.netease.lava.nertc.sdk;

public interface NERtcCallback {
    void onJoinChannel(int result, long channelId, long elapsed, long uid);

    void onLeaveChannel(int result);
}
