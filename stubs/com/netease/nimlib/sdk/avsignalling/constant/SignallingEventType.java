// Stand-in for the NetEase IM SDK's SignallingEventType: what a call-signalling event says.
package com.netease.nimlib.sdk.avsignalling.constant;

public enum SignallingEventType {
    INVITE,
    CANCEL_INVITE,
    REJECT,
    ACCEPT,
    CLOSE
}
