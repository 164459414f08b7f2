// Stand-in for the NetEase IM SDK's IMMessage: one chat message. The only implementation is
// SimpleMessage. Serializable, since the app passes messages in intent extras.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

public interface IMMessage extends Serializable {
    String getUuid();

    // For P2P, the other account: the receiver on the sending side, the sender on the receiving one.
    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    MsgTypeEnum getMsgType();

    String getContent();

    void setContent(String content);

    long getTime();

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    MsgDirectionEnum getDirect();

    MsgAttachment getAttachment();

    AttachStatusEnum getAttachStatus();

    Map<String, Object> getLocalExtension();

    void setLocalExtension(Map<String, Object> extension);

    Map<String, Object> getRemoteExtension();

    void setRemoteExtension(Map<String, Object> extension);

    CustomMessageConfig getConfig();

    void setConfig(CustomMessageConfig config);

    // Same message: same uuid.
    boolean isTheSame(IMMessage other);
}
