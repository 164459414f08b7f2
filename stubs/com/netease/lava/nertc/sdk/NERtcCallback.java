// Stand-in for the NetEase RTC engine's NERtcCallback, handed to NERtc.init. The stand-in joins no
// channel, so it has no events to report; the app's first-commit code calls none.
package com.netease.lava.nertc.sdk;

public interface NERtcCallback {
}
