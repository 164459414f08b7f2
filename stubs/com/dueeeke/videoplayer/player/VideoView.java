// Stand-in for the DKVideoPlayer VideoView: a plain FrameLayout that plays nothing. It keeps the
// url, mute, looping and scale type it is given and walks the play states (start: preparing, then
// playing on the main looper's next turn, as a prepared player would; pause; resume; release:
// idle), telling its OnStateChangeListeners each change. A started clip lasts CLIP_MS.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public static final long CLIP_MS = 10_000;

    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String url;
    private boolean mute;
    private boolean looping;
    private int screenScaleType = SCREEN_SCALE_DEFAULT;
    private int playState = STATE_IDLE;
    private final List<OnStateChangeListener> listeners = new ArrayList<>();

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setScreenScaleType(int screenScaleType) {
        this.screenScaleType = screenScaleType;
    }

    public int getCurrentPlayState() {
        return playState;
    }

    public void start() {
        if (playState == STATE_IDLE || playState == STATE_ERROR || playState == STATE_PLAYBACK_COMPLETED) {
            setPlayState(url == null ? STATE_ERROR : STATE_PREPARING);
            if (url != null) {
                MAIN.post(() -> {
                    if (playState == STATE_PREPARING) {
                        // STATE_PREPARED is skipped here; DKVideoPlayer reports it once its player
                        // is prepared.
                        setPlayState(STATE_PLAYING);
                    }
                });
            }
        } else if (playState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    public long getDuration() {
        // The fixed CLIP_MS here, not the media's length, and 0 outside playing or paused.
        return playState == STATE_PLAYING || playState == STATE_PAUSED ? CLIP_MS : 0;
    }

    public void pause() {
        if (playState == STATE_PLAYING) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (playState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        if (playState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    // Replaces all listeners with this one.
    public void setOnStateChangeListener(OnStateChangeListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    private void setPlayState(int state) {
        playState = state;
        for (OnStateChangeListener l : new ArrayList<>(listeners)) {
            l.onPlayStateChanged(state);
        }
    }

    public interface OnStateChangeListener {
        /**
         * This stub never calls it.
         */
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }
}
