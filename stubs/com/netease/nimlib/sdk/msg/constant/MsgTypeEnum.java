// Stand-in for the NetEase IM SDK's MsgTypeEnum: the kind of a message, which also says how its
// attachment is read back (custom ones through the registered MsgAttachmentParser).
package com.netease.nimlib.sdk.msg.constant;

/**
 * The SDK's enum also has location and notification types, which are absent here.
 */
public enum MsgTypeEnum {
    undef(-1),
    text(0),
    image(1),
    audio(2),
    video(3),
    file(6),
    avchat(7),
    custom(100);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
