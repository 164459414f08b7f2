/*
 * Two strings and a long time, with no constructor; a missing time reads as 0.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class TimedName {

    @SerializedName("amcmttizobn")
    public String name;

    @SerializedName("mvamtkclhyAecqcmied")
    public String tag;

    @SerializedName("mgaatecrhiIid")
    public long time;

}
