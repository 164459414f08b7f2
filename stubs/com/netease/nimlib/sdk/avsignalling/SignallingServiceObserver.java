// Stand-in for the NetEase IM SDK's SignallingServiceObserver: call-signalling notifications
// while online and those missed while offline. Events pulled from the IM replacement server go to
// the online observers; the stand-in keeps nothing for the offline ones.
package com.netease.nimlib.sdk.avsignalling;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;

import java.util.List;

public interface SignallingServiceObserver {
    void observeOnlineNotification(Observer<ChannelCommonEvent> observer, boolean register);

    void observeOfflineNotification(Observer<List<ChannelCommonEvent>> observer, boolean register);
}
