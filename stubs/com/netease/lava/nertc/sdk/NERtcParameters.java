// Stand-in for the NetEase RTC engine's NERtcParameters, given to NERtc.setParameters.
package com.netease.lava.nertc.sdk;

/**
 * Holds no settings here, unlike the SDK's class.
 */
public class NERtcParameters {
}
