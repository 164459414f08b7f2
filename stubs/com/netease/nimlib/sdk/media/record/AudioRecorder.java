// Stand-in for the NetEase IM SDK's AudioRecorder (a device): no microphone is used. Between
// startRecord and completeRecord it only counts time; on success it writes a silent WAV file
// (8 kHz, 8-bit mono) as long as the time held and reports it. Callbacks run on the caller's
// thread, the max-time one on the main looper.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Random;

public class AudioRecorder {
    private static final int SAMPLE_RATE = 8000;

    private final Context context;
    private final RecordType recordType;
    private final int maxSeconds;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable maxTimeReached = new Runnable() {
        @Override
        public void run() {
            callback.onRecordReachedMaxTime(maxSeconds);
        }
    };
    private final Random random = new Random();
    private File file;
    private long startedAt;
    private boolean recording;

    public AudioRecorder(Context context, RecordType recordType, int maxSeconds, IAudioRecordCallback callback) {
        this.context = context.getApplicationContext();
        this.recordType = recordType;
        this.maxSeconds = maxSeconds;
        this.callback = callback;
    }

    public void startRecord() {
        if (recording) {
            return;
        }
        callback.onRecordReady();
        File dir = new File(context.getCacheDir(), "audio");
        dir.mkdirs();
        file = new File(dir, "record_" + System.currentTimeMillis() + ".wav");
        startedAt = SystemClock.elapsedRealtime();
        recording = true;
        handler.postDelayed(maxTimeReached, maxSeconds * 1000L);
        callback.onRecordStart(file, recordType);
    }

    public void completeRecord(boolean cancel) {
        long length = Math.min(SystemClock.elapsedRealtime() - startedAt, maxSeconds * 1000L);
        finish(cancel, length);
    }

    // Ends a recording that hit the limit (isSuccess) with the given length in seconds.
    public void handleEndRecord(boolean isSuccess, int time) {
        finish(!isSuccess, time * 1000L);
    }

    // A plausible peak while recording, 0 otherwise.
    public int getCurrentRecordMaxAmplitude() {
        // A random value from 2000 to 21999 on each call while recording, not a level read from a
        // microphone as in the SDK recorder.
        return recording ? 2000 + random.nextInt(20000) : 0;
    }

    private void finish(boolean cancel, long lengthMs) {
        if (!recording) {
            return;
        }
        recording = false;
        handler.removeCallbacks(maxTimeReached);
        if (cancel) {
            file.delete();
            callback.onRecordCancel();
            return;
        }
        try {
            writeSilence(file, lengthMs);
        } catch (IOException e) {
            callback.onRecordFail();
            return;
        }
        callback.onRecordSuccess(file, lengthMs, recordType);
    }

    /**
     * Always an 8-bit PCM WAV, whatever RecordType was asked for; recordType is only passed back
     * to the callbacks, while the SDK recorder writes AMR or AAC as asked.
     */
    private static void writeSilence(File file, long lengthMs) throws IOException {
        int samples = (int) (SAMPLE_RATE * lengthMs / 1000);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write("RIFF".getBytes("US-ASCII"));
            writeInt(out, 36 + samples);
            out.write("WAVEfmt ".getBytes("US-ASCII"));
            writeInt(out, 16);
            writeShort(out, 1);
            writeShort(out, 1);
            writeInt(out, SAMPLE_RATE);
            writeInt(out, SAMPLE_RATE);
            writeShort(out, 1);
            writeShort(out, 8);
            out.write("data".getBytes("US-ASCII"));
            writeInt(out, samples);
            byte[] silence = new byte[SAMPLE_RATE];
            Arrays.fill(silence, (byte) 128);
            for (int left = samples; left > 0; left -= silence.length) {
                out.write(silence, 0, Math.min(left, silence.length));
            }
        }
    }

    private static void writeInt(OutputStream out, int v) throws IOException {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShort(OutputStream out, int v) throws IOException {
        out.write(v);
        out.write(v >> 8);
    }
}
