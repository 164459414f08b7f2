/*
 * Plays voice clips through one MediaPlayer at a time and moves playback between streams. play
 * always stops the previous player first, and setStreamType replays the current clip on the new
 * stream from the same position. A single instance per process is built from the application
 * context.
 */
package app.chat.send.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;

/**
 * Plays one voice clip at a time (currentPath) on the music stream, or on the call stream
 * (earpiece) while the phone is held to the ear; wakeLock turns the screen off meanwhile.
 */
public class AudioPlayerManager {
    public interface OnCompleteListener {
        void onComplete();
    }

    private static AudioPlayerManager instance;

    /**
     * Synchronized so that two threads cannot each build an instance.
     */
    public static synchronized AudioPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioPlayerManager(context.getApplicationContext());
        }
        return instance;
    }

    public final PowerManager powerManager;
    public final AudioManager audioManager;
    public final String wakeLockTag = "findupro:voice";
    public PowerManager.WakeLock wakeLock;
    public String currentPath;
    public int streamType = AudioManager.STREAM_MUSIC;
    public OnCompleteListener onCompleteListener;
    private MediaPlayer player;

    private AudioPlayerManager(Context context) {
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean canUseWakeLock() {
        return powerManager != null && powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK);
    }

    /** The stream to play on; a clip playing goes on where it was. */
    public void setStreamType(int type) {
        if (type == streamType) {
            return;
        }
        streamType = type;
        // Speakerphone is on only for the music stream and is turned off for any other type.
        audioManager.setSpeakerphoneOn(type == AudioManager.STREAM_MUSIC);
        if (isPlaying()) {
            // Example: at 4200 ms the clip restarts on the new stream and then seeks to 4200.
            // currentPath is read as play's argument before play's stop clears it, so the same
            // path is replayed.
            int position = player.getCurrentPosition();
            play(currentPath);
            // player is null here when the replay failed, because play's catch calls stop.
            if (player != null) {
                player.seekTo(position);
            }
        }
    }

    public void play(String path) {
        stop();
        currentPath = path;
        player = new MediaPlayer();
        player.setAudioStreamType(streamType);
        player.setOnCompletionListener(mp -> {
            stop();
            if (onCompleteListener != null) {
                onCompleteListener.onComplete();
            }
        });
        try {
            player.setDataSource(path);
            // prepare blocks the calling thread while the source loads. On any failure the player
            // is released without calling onCompleteListener.
            player.prepare();
            player.start();
        } catch (Exception e) {
            stop();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        currentPath = null;
    }
}
