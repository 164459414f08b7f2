/*
 * Acts on the result of a send-permission check for one chat message. If the result's action is
 * "1", it registers a LocalSendCallback in the shared ListenerRegistry under the string form of
 * the SendMessageUtils instance. It then starts an account check whose SendTask carries a
 * ListenerKey naming that entry. Any other action hides the keyboard, passes the message to
 * SendMessageUtils.resend and opens VipActivity with type "1". onResend goes straight to the same
 * resend call.
 */
package app.chat.send;

import android.util.Log;

import com.selvidor.findupro.android.mine.activity.VipActivity;
import com.milero.michat.tools.SendMessageUtils;
import com.milero.michat.ui.TalkActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.base.net.SendTask;
import app.chat.listener.ActionListener;
import app.chat.listener.ListenerKey;
import app.chat.listener.ListenerRegistry;
import app.chat.request.CheckAccountRequest;
import app.chat.result.ActionResult;
import app.network.api.ApiClient;

import java.util.HashMap;

public class ChatActionListener implements ActionListener {

    public final SendMessageUtils utils;
    public final IMMessage message;
    /**
     * Not read by this class itself; it is only passed on to LocalSendCallback.
     */
    public final boolean resend;

    public ChatActionListener(SendMessageUtils sendMessageUtils, IMMessage message, boolean resend) {
        this.utils = sendMessageUtils;
        this.message = message;
        this.resend = resend;
    }

    @Override
    public void onResend() {
        SendMessageUtils.resend(utils, message);
    }

    @Override
    public void onPermissionResult(ActionResult result) {
        // The constant comes first in the equals call, so a null action falls into the else branch
        // instead of throwing.
        if ("1".equals(result.action)) {
            Log.d("messageJson", MessageBuilder.convertMessageToJson(message));
            CheckAccountRequest request = new CheckAccountRequest();
            // With no callback there is no account id, so no listener is registered, no request is
            // sent and the message is left untouched.
            if (null != utils.callback) {
                request.accId = utils.callback.getAccId();
                // register the send listener under this utils instance, then check the account
                ListenerRegistry registry = ListenerRegistry.Holder.INSTANCE;
                String tag = utils.toString();
                String pageName = TalkActivity.class.getSimpleName();
                LocalSendCallback listener = new LocalSendCallback(utils, message, resend);
                // A fresh Object keys each registration, so several sends under the same tag sit
                // side by side in the inner map instead of replacing each other.
                Object key = new Object();
                HashMap<Object, ListenerRegistry.Listener> listeners = registry.listeners.get(tag);
                // The inner map for a tag is created on first use and then kept in the registry
                // for later sends with the same tag.
                if (listeners == null) {
                    listeners = new HashMap<>();
                    registry.listeners.put(tag, listeners);
                }
                listeners.put(key, listener);
                ListenerKey listenerKey = new ListenerKey(registry, tag, key, pageName);
                ApiClient.instance.service.checkAccount(request).subscribe(new SendTask(tag, listenerKey));
            }
        } else {
            if (null != utils.callback) {
                utils.callback.onHideKeyboard();
            }
            SendMessageUtils.resend(utils, message);
            VipActivity.startWithType(utils.activity, "1");
        }
    }

}
