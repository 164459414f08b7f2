// Stand-in for the NetEase IM SDK's AudioAttachment: a voice clip and its length in milliseconds.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class AudioAttachment extends FileAttachment {
    private long duration;

    public AudioAttachment() {
    }

    public AudioAttachment(File file, long duration) {
        super(file);
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    protected void write(JSONObject o) throws JSONException {
        o.put("dur", duration);
    }

    @Override
    protected void read(JSONObject o) {
        duration = o.optLong("dur");
    }
}
