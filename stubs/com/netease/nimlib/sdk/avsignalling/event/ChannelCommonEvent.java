// Stand-in for the NetEase IM SDK's ChannelCommonEvent: a call-signalling event (invite, accept,
// reject, cancel, close) another account sent about a channel; customInfo is the sender's text.
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;

import java.io.Serializable;

public class ChannelCommonEvent implements Serializable {
    private final SignallingEventType eventType;
    private final String channelId;
    private final String fromAccountId;
    private final String requestId;
    private final String customInfo;

    public ChannelCommonEvent(SignallingEventType eventType, String channelId, String fromAccountId,
                              String requestId, String customInfo) {
        this.eventType = eventType;
        this.channelId = channelId;
        this.fromAccountId = fromAccountId;
        this.requestId = requestId;
        this.customInfo = customInfo;
    }

    public SignallingEventType getEventType() {
        return eventType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getCustomInfo() {
        return customInfo;
    }
}
