/*
 * Holds four integer counters from one JSON object; each defaults to 0 when its key is missing.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class CounterBean {
    @SerializedName("rpejsguslet")
    public int first;
    @SerializedName("ghoroxdtsnTxyypce")
    public int second;
    @SerializedName("aemoomuvnyt")
    public int third;
    @SerializedName("baaplmahnfche")
    public int fourth;
}
