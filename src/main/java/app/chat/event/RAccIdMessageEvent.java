/*
 * Carries a message and the rAccId it was addressed to as one event object; both are fixed when it
 * is built.
 */
package app.chat.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** A message to rAccId was kept locally while a copy went out through the relay. */
public class RAccIdMessageEvent {
    public final IMMessage message;
    public final String rAccId;

    public RAccIdMessageEvent(IMMessage message, String rAccId) {
        this.message = message;
        this.rAccId = rAccId;
    }
}
