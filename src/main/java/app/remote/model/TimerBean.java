/*
 * Holds elapsed milliseconds as a long and a running flag, both read by Gson.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class TimerBean {
    @SerializedName("ojuateTfismle")
    public long elapsedMillis;
    @SerializedName("icszMqeimabyeor")
    public boolean running;
}
