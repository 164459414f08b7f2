// Stand-in for the NetEase IM SDK's ChannelCommonEvent: a call-signalling notification (invite,
// accept, reject, leave, ...). No member is read by the app's first-commit code.
package com.netease.nimlib.sdk.avsignalling.event;

import java.io.Serializable;

public class ChannelCommonEvent implements Serializable {
}
