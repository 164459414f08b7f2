/*
 * Same keys and types as PointRecord and PointRecordB; missing keys read as 0.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class PointRecordC {

    @SerializedName("peavgee")
    public int x;

    @SerializedName("sdivzge")
    public int y;

}
