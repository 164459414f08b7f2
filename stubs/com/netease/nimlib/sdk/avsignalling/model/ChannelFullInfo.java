// Stand-in for the NetEase IM SDK's ChannelFullInfo: a call channel and its members.
package com.netease.nimlib.sdk.avsignalling.model;

import java.io.Serializable;
import java.util.List;

public class ChannelFullInfo implements Serializable {
    private final List<MemberInfo> members;

    public ChannelFullInfo(List<MemberInfo> members) {
        this.members = members;
    }

    public List<MemberInfo> getMembers() {
        return members;
    }
}
