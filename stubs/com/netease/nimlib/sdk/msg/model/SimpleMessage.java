// The one implementation of the NetEase IM SDK stand-in's IMMessage, with its JSON form (used by
// MessageBuilder.convertMessageToJson/createFromJson and by the IM server protocol).
// JSON keys: "1" session id, "2" from account, "3" content, "4" session type (name), "5" message
// type (name), "6" status (name), "7" direction (name), "8" attachment (its toJson string),
// "9" attach status (name), "10" time (millis), "11" uuid, "12" remote extension (object),
// "13" local extension (object, not sent), "14" config ({"enableUnreadCount":bool}).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * In the SDK, apps get messages from MessageBuilder and never see the implementing class; here
 * this class is built and filled in through its own public setters.
 */
public class SimpleMessage implements IMMessage {
    private String uuid = UUID.randomUUID().toString().replace("-", "");
    private String fromAccount;
    private String sessionId;
    private SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    private MsgTypeEnum msgType = MsgTypeEnum.text;
    private String content;
    private long time = System.currentTimeMillis();
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private MsgAttachment attachment;
    private AttachStatusEnum attachStatus = AttachStatusEnum.def;
    private Map<String, Object> localExtension;
    private Map<String, Object> remoteExtension;
    private CustomMessageConfig config;

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgTypeEnum msgType) {
        this.msgType = msgType;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    public void setAttachStatus(AttachStatusEnum attachStatus) {
        this.attachStatus = attachStatus;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    @Override
    public void setLocalExtension(Map<String, Object> extension) {
        this.localExtension = extension;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> extension) {
        this.remoteExtension = extension;
    }

    @Override
    public CustomMessageConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    @Override
    public boolean isTheSame(IMMessage other) {
        return other != null && uuid.equals(other.getUuid());
    }

    // send: the form for the other side, without the local extension and local file paths.
    public JSONObject toJson(boolean send) {
        JSONObject o = new JSONObject();
        try {
            o.put("1", sessionId);
            o.put("2", fromAccount);
            o.put("3", content);
            o.put("4", sessionType.name());
            o.put("5", msgType.name());
            o.put("6", status.name());
            o.put("7", direct.name());
            if (attachment != null) {
                o.put("8", attachment.toJson(send));
            }
            o.put("9", attachStatus.name());
            o.put("10", time);
            o.put("11", uuid);
            if (remoteExtension != null) {
                o.put("12", new JSONObject(remoteExtension));
            }
            if (localExtension != null && !send) {
                o.put("13", new JSONObject(localExtension));
            }
            if (config != null) {
                o.put("14", new JSONObject().put("enableUnreadCount", config.enableUnreadCount));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    // parser reads custom attachments; without one they are kept as their raw JSON.
    public static SimpleMessage fromJson(JSONObject o, MsgAttachmentParser parser) throws JSONException {
        SimpleMessage m = new SimpleMessage();
        m.sessionId = o.optString("1", null);
        m.fromAccount = o.optString("2", null);
        m.content = o.optString("3", null);
        m.sessionType = SessionTypeEnum.valueOf(o.optString("4", "P2P"));
        m.msgType = MsgTypeEnum.valueOf(o.optString("5", "text"));
        m.status = MsgStatusEnum.valueOf(o.optString("6", "success"));
        m.direct = MsgDirectionEnum.valueOf(o.optString("7", "In"));
        String attach = o.optString("8", null);
        if (attach != null) {
            m.attachment = readAttachment(m.msgType, attach, parser);
        }
        m.attachStatus = AttachStatusEnum.valueOf(o.optString("9", "def"));
        m.time = o.optLong("10", System.currentTimeMillis());
        if (o.has("11")) {
            m.uuid = o.getString("11");
        }
        m.remoteExtension = toMap(o.optJSONObject("12"));
        m.localExtension = toMap(o.optJSONObject("13"));
        JSONObject config = o.optJSONObject("14");
        if (config != null) {
            m.config = new CustomMessageConfig();
            m.config.enableUnreadCount = config.optBoolean("enableUnreadCount", true);
        }
        return m;
    }

    private static MsgAttachment readAttachment(MsgTypeEnum type, String json, MsgAttachmentParser parser) throws JSONException {
        switch (type) {
            case image:
            case audio:
            case video:
            case file:
                FileAttachment file = type == MsgTypeEnum.image ? new ImageAttachment()
                        : type == MsgTypeEnum.audio ? new AudioAttachment()
                        : type == MsgTypeEnum.video ? new VideoAttachment() : new FileAttachment();
                file.load(json);
                return file;
            case avchat:
                NetCallAttachment call = new NetCallAttachment();
                call.load(json);
                return call;
            default:
                MsgAttachment custom = parser != null ? parser.parse(json) : null;
                return custom != null ? custom : new RawAttachment(json);
        }
    }

    // Numbers come back as Integer where they fit, else Long or Double.
    private static Map<String, Object> toMap(JSONObject o) throws JSONException {
        if (o == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(o.get(key)));
        }
        return map;
    }

    private static Object toValue(Object v) throws JSONException {
        if (v instanceof JSONObject) {
            return toMap((JSONObject) v);
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) {
                list.add(toValue(a.get(i)));
            }
            return list;
        }
        return v == JSONObject.NULL ? null : v;
    }

    // A custom attachment no parser could read, kept as its JSON.
    static class RawAttachment implements MsgAttachment {
        private final String json;

        RawAttachment(String json) {
            this.json = json;
        }

        @Override
        public String toJson(boolean send) {
            return json;
        }
    }
}
