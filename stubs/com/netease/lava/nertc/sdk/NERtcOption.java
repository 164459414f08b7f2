// Stand-in for the NetEase RTC engine's NERtcOption, the optional last argument of NERtc.init.
package com.netease.lava.nertc.sdk;

/**
 * Carries no options here, unlike the SDK's class.
 */
public class NERtcOption {
}
