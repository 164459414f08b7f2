package com.milero.michat.achat.ui.ui;

import android.media.Ringtone;
import android.media.RingtoneManager;

import com.selvidor.findupro.android.base.App;

/** Plays one call sound at a time: the device's ringtone for a ring, its notification sound else. */
public class AVRingPlayer {
    private static final AVRingPlayer INSTANCE = new AVRingPlayer();
    private Ringtone ringtone;

    public static AVRingPlayer getInstance() {
        return INSTANCE;
    }

    public void playRing(RingerTypeEnum type) {
        stopSound();
        ringtone = RingtoneManager.getRingtone(App.instance, RingtoneManager.getDefaultUri(
                type == RingerTypeEnum.RING ? RingtoneManager.TYPE_RINGTONE : RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    public void stopSound() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }
}
