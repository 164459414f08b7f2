// Stand-in for the NetEase IM SDK's ChannelType: the kind of a call channel. NetCallAttachment's
// type holds getValue().
package com.netease.nimlib.sdk.avsignalling.constant;

public enum ChannelType {
    AUDIO(1),
    VIDEO(2);

    private final int value;

    ChannelType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
