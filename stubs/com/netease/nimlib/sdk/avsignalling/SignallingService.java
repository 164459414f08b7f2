// Stand-in for the NetEase IM SDK's SignallingService: call signalling to the account the
// InviteParamBuilder names, through the IM replacement server (im/signal); that account's
// SignallingServiceObserver observers get it as a ChannelCommonEvent.
package com.netease.nimlib.sdk.avsignalling;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;

public interface SignallingService {
    InvocationFuture<Void> invite(InviteParamBuilder param);

    InvocationFuture<Void> accept(InviteParamBuilder param);

    InvocationFuture<Void> rejectInvite(InviteParamBuilder param);

    InvocationFuture<Void> cancelInvite(InviteParamBuilder param);

    // Ends an accepted call for the other account.
    InvocationFuture<Void> close(InviteParamBuilder param);
}
