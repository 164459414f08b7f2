/*
 * Handles a read-check result for one outgoing message, then sends through TransformService and
 * WindowUtils. On success the original is saved locally as read, without counting it as unread. A
 * copy is then built from its JSON with the response content and a rewritten field "11", tagged in
 * both extension maps, and sent through TransformedSendListener. Otherwise the original content
 * goes through UntransformedSendListener. onStart and onFailed do nothing.
 */
package app.chat.send;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.main.service.InfoCallback;
import app.chat.result.ReadResult;
import app.chat.send.transform.TransformService;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadCheckSender implements InfoCallback<ReadResult> {

    public final IMMessage message;
    public final String accountId;
    public final String sessionId;
    public final boolean resend;
    public final RequestCallback callback;

    public ReadCheckSender(IMMessage message, String accountId, String sessionId, boolean resend, RequestCallback callback) {
        this.message = message;
        this.accountId = accountId;
        this.sessionId = sessionId;
        this.resend = resend;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ReadResult response) {
        if (response.success) {//阅读
            // The read status and config below also change the message serialized next.
            message.setStatus(MsgStatusEnum.read);
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            message.setConfig(config);
            NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, false, System.currentTimeMillis());

            String messageJson = MessageBuilder.convertMessageToJson(message);
            try {
                JSONObject jsonObject = new JSONObject(messageJson);
                jsonObject.put("1", response.content);
                // The random part always has five digits (10000 to 99999); for example "987654321"
                // with 10001 becomes "987610001". A shorter field makes substring throw an
                // exception that the catch below does not handle.
                if (jsonObject.has("11")) {
                    String time = jsonObject.getString("11");
                    String number = String.valueOf(new Random().nextInt(90000) + 10000);
                    String substring = time.substring(0, time.length() - number.length());
                    jsonObject.put("11", new StringBuffer(substring).append(number).toString());
                }
                IMMessage readMessage = MessageBuilder.createFromJson(jsonObject.toString());
                // Existing extension maps on the copy are reused, so only isShow and rAccId are
                // overwritten. accountId is stored as given, null included.
                Map<String, Object> localExtension = readMessage.getLocalExtension();
                if (localExtension == null) {
                    localExtension = new HashMap<>();
                }
                localExtension.put("isShow", false);
                localExtension.put("rAccId", accountId);
                readMessage.setLocalExtension(localExtension);

                Map<String, Object> remoteExtension = readMessage.getRemoteExtension();
                if (remoteExtension == null) {
                    remoteExtension = new HashMap<>();
                }
                remoteExtension.put("isShow", false);
                remoteExtension.put("rAccId", accountId);
                readMessage.setRemoteExtension(remoteExtension);

                // The copy reverses the original's state, so it arrives unread and is counted.
                readMessage.setStatus(MsgStatusEnum.unread);
                CustomMessageConfig config1 = new CustomMessageConfig();
                config1.enableUnreadCount = true;
                readMessage.setConfig(config1);
                // The transform gets this sender's sessionId together with the copy's content, and
                // the listener carries the same resend flag and callback.
                TransformService.getInstance().transform(sessionId, readMessage.getContent(), new TransformedSendListener(readMessage, resend, callback));
            } catch (JSONException e) {
                // On a JSON error nothing is transformed or sent and the callback is never called,
                // though the original has already been saved as read.
                e.printStackTrace();
            }
        } else {
            // When the check does not succeed, the original message is sent with no local save and
            // no copy.
            TransformService.getInstance().transform(sessionId, message.getContent(), new UntransformedSendListener(message, resend, callback));
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailed(int errCode, String message) {

    }
}
