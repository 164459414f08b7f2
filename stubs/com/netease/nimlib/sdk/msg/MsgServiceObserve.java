// Stand-in for the NetEase IM SDK's MsgServiceObserve: received messages, message status changes
// custom notifications and conversation changes, all delivered on the main looper.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgServiceObserve {
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    void observeMsgStatus(Observer<IMMessage> observer, boolean register);

    void observeCustomNotification(Observer<CustomNotification> observer, boolean register);

    // The conversations whose newest message or unread count changed.
    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);
}
