/*
 * Pairs a count with an enabled flag; the flag shares its key with TimerBean.running.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class ToggleBean {
    @SerializedName("qluroktja")
    public int count;
    @SerializedName("icszMqeimabyeor")
    public boolean enabled;
}
