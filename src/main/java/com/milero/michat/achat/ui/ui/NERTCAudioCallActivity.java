/*
 * Reuses the call screen for voice calls by reporting the audio channel type.
 */
package com.milero.michat.achat.ui.ui;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

/** The voice call screen: the call screen on an audio channel. */
public class NERTCAudioCallActivity extends NERTCVideoCallActivity {
    @Override
    protected ChannelType getChannelType() {
        return ChannelType.AUDIO;
    }
}
