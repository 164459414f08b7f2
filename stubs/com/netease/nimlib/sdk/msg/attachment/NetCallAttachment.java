// Stand-in for the NetEase IM SDK's NetCallAttachment: the record of an audio/video call. type is
// a ChannelType value; status 1 ended (with durations), 2 cancelled, 3 rejected, 4 no answer,
// 5 busy. JSON: {"type":1,"status":1,"durations":[{"accid":"..","duration":seconds}]}.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NetCallAttachment implements MsgAttachment {
    private int type;
    private int status;
    private List<Duration> durations = new ArrayList<>();

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public List<Duration> getDurations() {
        return durations;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject o = new JSONObject();
        try {
            o.put("type", type);
            o.put("status", status);
            JSONArray list = new JSONArray();
            for (Duration d : durations) {
                list.put(new JSONObject().put("accid", d.accid).put("duration", d.duration));
            }
            o.put("durations", list);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }

    public void load(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        type = o.optInt("type");
        status = o.optInt("status");
        durations = new ArrayList<>();
        JSONArray list = o.optJSONArray("durations");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject d = list.getJSONObject(i);
            durations.add(new Duration(d.optString("accid"), d.optInt("duration")));
        }
    }

    public static class Duration implements Serializable {
        private final String accid;
        private final int duration;

        public Duration(String accid, int duration) {
            this.accid = accid;
            this.duration = duration;
        }

        public String getAccid() {
            return accid;
        }

        // seconds
        public int getDuration() {
            return duration;
        }
    }
}
