// Stand-in for the NetEase IM SDK's MsgService: sending messages and notifications through the
// IM replacement server, and the local per-session message store.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    // setChattingAccount value for "not in any chat"
    String MSG_CHATTING_ACCOUNT_NONE = "";

    // Status sending, then success or fail; observeMsgStatus observers see each change.
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    InvocationFuture<Void> sendCustomNotification(CustomNotification notification);

    // Up to limit messages of the anchor's session older (or newer) than the anchor, oldest first
    // when asc. An anchor with time 0 pages from the newest message.
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    // Stores the message with the given time; notify also hands it to observeReceiveMessage observers.
    InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time);

    // The stored messages with these uuids.
    InvocationFuture<List<IMMessage>> queryMessageListByUuid(List<String> uuids);

    void updateIMMessage(IMMessage message);

    // Received messages of the chatting account count as read, those already held and those to come.
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    // One per session, newest first.
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    // Received messages not yet read that count as unread (config.enableUnreadCount).
    int getTotalUnreadCount();

    // Fetches the attachment's URL into getPathForSave() when there is no local file.
    AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);
}
