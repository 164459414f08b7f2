/*
 * Runs when the account check started by ChatActionListener reports back. On success it keeps the
 * original message locally, notifies EventBus and the utils callback, builds a second message from
 * the returned content and sends it through NIMClient with a DeliveredCallback. On failure the
 * original goes back to utils.sendLocal with the same resend flag.
 */
package app.chat.send;

import com.milero.michat.tools.SendMessageUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.event.RAccIdMessageEvent;
import app.chat.listener.ListenerRegistry;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalSendCallback implements ListenerRegistry.Listener {
    public final SendMessageUtils utils;
    public final IMMessage message;
    public final boolean resend;

    public LocalSendCallback(SendMessageUtils sendMessageUtils, IMMessage readMessage, boolean resend) {
        this.utils = sendMessageUtils;
        this.message = readMessage;
        this.resend = resend;
    }

    @Override
    public void onSendCompleted(boolean success, String content) {
        if (success) {
            // keep the original message locally as read, without counting it as unread
            message.setStatus(MsgStatusEnum.read);
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            message.setConfig(config);
            NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, false, System.currentTimeMillis());
            // Without a callback no event is posted, and the rAccId entries below are also left
            // out of both extension maps.
            if (utils.callback != null) {
                EventBus.getDefault().post(new RAccIdMessageEvent(message, utils.callback.getAccId()));
                utils.callback.onSaveRaccIdMsg(message);
            }
            try {
                IMMessage sendMessage;
                // Types are matched by enum value. Audio and image messages are rebuilt from the
                // file and duration stored on utils, with content as the first builder argument.
                // Every other type is copied through its JSON form.
                if (message.getMsgType().getValue() == MsgTypeEnum.audio.getValue()) {
                    sendMessage = MessageBuilder.createAudioMessage(content, utils.sessionType, utils.audioFile, utils.audioDuration);
                } else if (message.getMsgType().getValue() == MsgTypeEnum.image.getValue()) {
                    sendMessage = MessageBuilder.createImageMessage(content, utils.sessionType, utils.imageFile);
                } else {
                    String messageJson = MessageBuilder.convertMessageToJson(message);
                    JSONObject jsonObject = new JSONObject(messageJson);
                    // Field "1" takes the returned content. Field "11", when present, has its last
                    // five characters replaced by a random number from 10000 to 99999; for example
                    // "123456789" with 48213 becomes "123448213".
                    jsonObject.put("1", content);
                    if (jsonObject.has("11")) {
                        String time = jsonObject.getString("11");
                        String number = String.valueOf(new Random().nextInt(90000) + 10000);
                        // A field "11" shorter than five characters makes substring throw
                        // StringIndexOutOfBoundsException, which the JSONException catch below
                        // does not handle.
                        String substring = time.substring(0, time.length() - number.length());
                        jsonObject.put("11", new StringBuffer(substring).append(number).toString());
                    }
                    sendMessage = MessageBuilder.createFromJson(jsonObject.toString());
                    // Only the JSON copy is given unread status and unread counting. The audio and
                    // image copies keep whatever MessageBuilder gave them.
                    sendMessage.setStatus(MsgStatusEnum.unread);
                    CustomMessageConfig config1 = new CustomMessageConfig();
                    config1.enableUnreadCount = true;
                    sendMessage.setConfig(config1);
                }
                // An existing map is reused, so other keys survive and only isShow and rAccId are
                // overwritten; the remote map below works the same way.
                Map<String, Object> localExtension = sendMessage.getLocalExtension();
                if (localExtension == null) {
                    localExtension = new HashMap<>();
                }
                localExtension.put("isShow", false);
                if (utils.callback != null) {
                    localExtension.put("rAccId", utils.callback.getAccId());
                }
                sendMessage.setLocalExtension(localExtension);
                Map<String, Object> remoteExtension = sendMessage.getRemoteExtension();
                if (remoteExtension == null) {
                    remoteExtension = new HashMap<>();
                }
                remoteExtension.put("isShow", false);
                if (utils.callback != null) {
                    remoteExtension.put("rAccId", utils.callback.getAccId());
                }
                sendMessage.setRemoteExtension(remoteExtension);
                // The resend flag is passed through unchanged. DeliveredCallback marks the new
                // message, not the original, as sent once it succeeds.
                NIMClient.getService(MsgService.class).sendMessage(sendMessage, resend).setCallback(new DeliveredCallback(utils, sendMessage));
            } catch (JSONException e) {
                // On a JSON error nothing is sent, but the original has already been saved as read
                // and announced.
                e.printStackTrace();
            }
        } else {
            utils.sendLocal(message, resend);
        }
    }

    @Override
    public void onCancel() {

    }
}
