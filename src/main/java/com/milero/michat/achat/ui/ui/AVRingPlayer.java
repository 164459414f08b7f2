/*
 * Plays call tones through one ToneGenerator at a time on the voice-call stream. Both methods are
 * synchronized on the single instance, so a new tone always stops the previous one first.
 */
package com.milero.michat.achat.ui.ui;

import android.media.AudioManager;
import android.media.ToneGenerator;

/** Plays one call sound at a time on the call stream; playing is the one sounding, or null. */
public class AVRingPlayer {
    private static final AVRingPlayer INSTANCE = new AVRingPlayer();

    public static AVRingPlayer getInstance() {
        return INSTANCE;
    }

    public RingerTypeEnum playing;
    private ToneGenerator tone;

    public synchronized void playRing(RingerTypeEnum type) {
        stopSound();
        try {
            // Volume 80 of 100; if no generator can be made, nothing plays and playing stays null,
            // as stopSound left it.
            tone = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 80);
        } catch (RuntimeException e) {
            return;
        }
        // A looping type plays until it is stopped (-1); every other type plays for 2000 ms.
        tone.startTone(type.tone, type.loop ? -1 : 2000);
        playing = type;
    }

    public synchronized void stopSound() {
        if (tone != null) {
            tone.stopTone();
            tone.release();
            tone = null;
        }
        playing = null;
    }
}
