// Stand-in for the NetEase IM SDK's SessionTypeEnum. None comes first, so P2P has ordinal 1.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None,
    P2P
}
