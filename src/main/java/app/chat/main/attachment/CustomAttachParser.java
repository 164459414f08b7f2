package app.chat.main.attachment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/** Reads the app's attachments back by their kind; an unknown kind gives null. */
public class CustomAttachParser implements MsgAttachmentParser {
    public static final int GIFT = 1, CALL = 2, PHOTO = 3, QUESTION = 4, ANSWER = 5, UNLOCK_TIP = 6,
            TIP = 7, ASK_GIFT = 8, LOCATION = 9;

    @Override
    public MsgAttachment parse(String attach) {
        try {
            JsonObject o = JsonParser.parseString(attach).getAsJsonObject();
            Class<? extends CustomAttachment> kind = kind(o.get("type").getAsInt());
            return kind == null ? null : CustomAttachment.GSON.fromJson(o.get("data"), kind);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static Class<? extends CustomAttachment> kind(int type) {
        switch (type) {
            case GIFT: return GiftAttachment.class;
            case CALL: return CallAttachment.class;
            case PHOTO: return PhotoAttachment.class;
            case QUESTION: return QuestionAttachment.class;
            case ANSWER: return QaAttachment.class;
            case UNLOCK_TIP: return UnlockTipAttachment.class;
            case TIP: return TipAttachment.class;
            case ASK_GIFT: return AskGiftAttachment.class;
            case LOCATION: return LocationAttachment.class;
            default: return null;
        }
    }
}
