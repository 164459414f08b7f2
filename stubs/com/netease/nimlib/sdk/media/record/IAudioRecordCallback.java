// Stand-in for the NetEase IM SDK's IAudioRecordCallback: what AudioRecorder reports.
package com.netease.nimlib.sdk.media.record;

import java.io.File;

public interface IAudioRecordCallback {
    void onRecordReady();

    void onRecordStart(File audioFile, RecordType recordType);

    // audioLength in milliseconds
    void onRecordSuccess(File audioFile, long audioLength, RecordType recordType);

    void onRecordFail();

    void onRecordCancel();

    // maxTime in seconds
    void onRecordReachedMaxTime(int maxTime);
}
