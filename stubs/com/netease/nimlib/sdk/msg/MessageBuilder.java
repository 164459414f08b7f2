// Stand-in for the NetEase IM SDK's MessageBuilder: makes outgoing messages (from the signed-in
// account, status sending) and converts messages to and from their JSON (see SimpleMessage).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.ImCore;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.SimpleMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        SimpleMessage m = create(sessionId, sessionType, MsgTypeEnum.text);
        m.setContent(text);
        return m;
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file) {
        SimpleMessage m = create(sessionId, sessionType, MsgTypeEnum.image);
        m.setAttachment(new ImageAttachment(file));
        return m;
    }

    // duration in milliseconds
    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        SimpleMessage m = create(sessionId, sessionType, MsgTypeEnum.audio);
        m.setAttachment(new AudioAttachment(file, duration));
        return m;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        SimpleMessage m = create(sessionId, sessionType, MsgTypeEnum.custom);
        m.setAttachment(attachment);
        return m;
    }

    // An anchor for MsgService.queryMessageListEx; time 0 stands for "now".
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        SimpleMessage m = create(sessionId, sessionType, MsgTypeEnum.undef);
        m.setTime(time);
        return m;
    }

    public static String convertMessageToJson(IMMessage message) {
        return ((SimpleMessage) message).toJson(false).toString();
    }

    // Returns null for text that is not a message's JSON.
    public static IMMessage createFromJson(String json) {
        try {
            return SimpleMessage.fromJson(new JSONObject(json), ImCore.get().attachmentParser());
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    private static SimpleMessage create(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type) {
        SimpleMessage m = new SimpleMessage();
        m.setSessionId(sessionId);
        m.setSessionType(sessionType);
        m.setMsgType(type);
        m.setFromAccount(ImCore.get().account());
        return m;
    }
}
