/*
 * Sends a chat message only after the server says this user may message the other account. send()
 * makes a ChatActionListener for the message and asks checkSend about the account. The answer goes
 * to the listener, and a failed check goes to its onResend path. sendLocal sends the message
 * straight to its session. resend() looks the message up by uuid and lets LocalSaveResultCallback
 * keep it as failed, and markSent marks a stored message successful.
 */
package com.milero.michat.tools;

import android.app.Activity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.Collections;

import app.chat.listener.ActionListener;
import app.chat.request.CheckAccountRequest;
import app.chat.result.ActionResult;
import app.chat.send.ChatActionListener;
import app.chat.send.LocalSaveResultCallback;
import app.client.core.main.base.network.ApiCallback;
import app.im.util.WindowUtils;
import app.network.api.ApiClient;
import app.remote.model.ResponsesBean;

/**
 * The chat's send hub. Each message first passes the server's send check (ChatActionListener);
 * allowed, it is relayed (LocalSendCallback), else kept as failed and VIP is offered. The file and
 * duration of the last picture or voice clip are kept for the relayed copy.
 */
public class SendMessageUtils {

    /** The screen that sends: the other member, and what it shows of each send. */
    public interface Callback {
        int getSheUserId();

        String getAccId();

        void onSendMsg(IMMessage message);

        void onHideKeyboard();

        void onSaveRaccIdMsg(IMMessage message);

        void onSaveLocalMsg(IMMessage message);
    }

    public final Activity activity;
    public final Callback callback;
    public SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    public File imageFile;
    public File audioFile;
    public long audioDuration;

    public SendMessageUtils(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void sendMessage(IMMessage message) {
        send(message, false);
    }

    /** resend: the message was sent before and failed. */
    public void send(IMMessage message, boolean resend) {
        // A listener is made for each send and captures this, the message and resend, so each
        // check's answer applies to its own message.
        ActionListener listener = new ChatActionListener(this, message, resend);
        // Without a Callback, the account checked is the message's session id.
        String accId = callback != null ? callback.getAccId() : message.getSessionId();
        ApiClient.instance.service.checkSend(new CheckAccountRequest(accId)).subscribe(new ApiCallback<ResponsesBean<ActionResult>>() {
            @Override
            public void onSuccess(ResponsesBean<ActionResult> data) {
                listener.onPermissionResult(data.data);
            }

            @Override
            public void onError(int code, String msg) {
                // A failed check is not retried here; the message takes the listener's onResend
                // path, and the code and message are dropped.
                listener.onResend();
            }
        });
    }

    /** Sends the message itself to its session, when it cannot be relayed. */
    public void sendLocal(IMMessage message, boolean resend) {
        WindowUtils.sendMessage(false, message, resend, null);
    }

    /** Keeps the message as failed (stored if it was not), for the user to send again. */
    public static void resend(SendMessageUtils utils, IMMessage message) {
        // Queried by uuid, so the callback can tell whether the message is already stored.
        NIMClient.getService(MsgService.class).queryMessageListByUuid(Collections.singletonList(message.getUuid()))
                .setCallback(new LocalSaveResultCallback(utils, message));
    }

    public static void markSent(IMMessage message) {
        message.setStatus(MsgStatusEnum.success);
        // The stored copy is updated too, so the success status is kept in the message store, not
        // only in this object.
        NIMClient.getService(MsgService.class).updateIMMessage(message);
    }
}
