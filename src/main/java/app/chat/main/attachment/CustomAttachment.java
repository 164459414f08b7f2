package app.chat.main.attachment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * The app's own message attachments. On the wire: {"type": the kind, "data": the fields};
 * CustomAttachParser reads them back.
 */
public abstract class CustomAttachment implements MsgAttachment {
    static final Gson GSON = new Gson();

    public final transient int type;

    protected CustomAttachment(int type) {
        this.type = type;
    }

    @Override
    public String toJson(boolean send) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("data", GSON.toJsonTree(this));
        return o.toString();
    }
}
