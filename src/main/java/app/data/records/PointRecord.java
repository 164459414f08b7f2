/*
 * Two ints and no constructor; missing keys read as 0.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class PointRecord {

    @SerializedName("peavgee")
    public int x;

    @SerializedName("sdivzge")
    public int y;

}
