package app.chat.main.call.video.api;

import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;

/** What happens to the call in progress; on the main thread. Accounts are IM accounts. */
public interface NertcCallingListener {
    void onCancelByUserId(String accId);

    /** The RTC channel joined. */
    void onGetChannelId(long id);

    /** The signalling channel of the call. */
    void onGetIMChannelId(String channelId);

    void onRejectByUserId(String accId);

    void timeOut();

    void onCallEnd(String accId);

    void onUserBusy(String accId);

    void onError(int errorCode, String errorMsg);

    void onCameraAvailable(long uid, boolean available);

    void onUserEnter(long uid, String accId);

    void onUserDisconnect(String accId);

    void onUserLeave(String accId);

    void onUserNetworkQuality(NERtcNetworkQualityInfo[] stats);
}
