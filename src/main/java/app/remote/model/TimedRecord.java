/*
 * A long time, two strings and an int count; missing numbers read 0 and missing strings stay null.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class TimedRecord {

    @SerializedName("ind")
    public long time;

    @SerializedName("tsygpfe")
    public String name;

    @SerializedName("iscioxn")
    public String kind;

    @SerializedName("ogpaeinjWoihtyh")
    public int count;

}
