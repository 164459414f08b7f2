/*
 * A single-method contract for anything that can send an IMMessage.
 */
package app.chat.send;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MessageSender {
    void sendMessage(IMMessage message);
}
