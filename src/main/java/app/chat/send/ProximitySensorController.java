/*
 * Switches the shared AudioPlayerManager between STREAM_VOICE_CALL and STREAM_MUSIC from proximity
 * readings. The constructor looks up the default proximity sensor, and sensorListener passes each
 * reading to onSensorChanged. A near reading acquires a screen-off wake lock when allowed and
 * selects the voice-call stream. A far reading releases and clears that lock and selects the music
 * stream. Nothing here registers sensorListener with sensorManager.
 */
package app.chat.send;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.PowerManager;

import app.chat.send.audio.AudioPlayerManager;
import app.talk.TalkUiCallback;

public class ProximitySensorController {

    public final SensorManager sensorManager;

    /**
     * Stays null when there is no SensorManager or the device has no proximity sensor.
     */
    public Sensor proximitySensor;

    public ProximityCallback callback;

    public ProximitySensorController(Context context, ProximityCallback callback) {
        this.callback = callback;
        sensorManager = ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        if (null != sensorManager) {
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
    }


    /**
     * Declares no methods. onSensorChanged casts the callback to TalkUiCallback, so any other
     * implementation fails there with a ClassCastException.
     */
    public interface ProximityCallback {

    }

    public SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            ProximitySensorController.this.onSensorChanged(event);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        if (null != callback) {
            // Near only when the first value is exactly 0.0; any non-zero distance counts as far.
            boolean near = Float.compare(0.0F, values[0]) == 0;
            TalkUiCallback callback = (TalkUiCallback) this.callback;
            AudioPlayerManager playerManager = AudioPlayerManager.getInstance(callback.activity.getApplicationContext());
            if (near) {
                if (playerManager.canUseWakeLock()) {
                    // The lock is created once and reused. When canUseWakeLock is false no lock is
                    // taken, but the stream still switches.
                    if (playerManager.wakeLock == null) {
                        playerManager.wakeLock = playerManager.powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, playerManager.wakeLockTag);//第二个参数用于在Logcat中标识这个WakeLock
                    }
                    playerManager.wakeLock.acquire();
                }
                playerManager.setStreamType(AudioManager.STREAM_VOICE_CALL);
            } else {
                if (playerManager.wakeLock != null) {
                    // With reference counting off, one release frees the lock even if several near
                    // readings called acquire on it.
                    playerManager.wakeLock.setReferenceCounted(false);//不计数
                    playerManager.wakeLock.release();
                    playerManager.wakeLock = null;
                }
                playerManager.setStreamType(AudioManager.STREAM_MUSIC);
            }
        }
    }

}
