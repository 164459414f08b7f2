/*
 * Pairs each call sound with a ToneGenerator tone and a flag for whether it loops.
 */
package com.milero.michat.achat.ui.ui;

import android.media.ToneGenerator;

/** The sounds of a call: tone, and whether it repeats until stopped. */
public enum RingerTypeEnum {
    /**
     * CONNECTING and RING share one looping tone; the other three play once, for AVRingPlayer's
     * 2000 ms.
     */
    CONNECTING(ToneGenerator.TONE_SUP_RINGTONE, true),
    NO_RESPONSE(ToneGenerator.TONE_SUP_ERROR, false),
    PEER_BUSY(ToneGenerator.TONE_SUP_BUSY, false),
    PEER_REJECT(ToneGenerator.TONE_SUP_CONGESTION, false),
    RING(ToneGenerator.TONE_SUP_RINGTONE, true);

    public final int tone;
    public final boolean loop;

    RingerTypeEnum(int tone, boolean loop) {
        this.tone = tone;
        this.loop = loop;
    }
}
