/*
 * Same keys and types as PointRecord; missing keys read as 0.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class PointRecordB {

    @SerializedName("peavgee")
    public int x;

    @SerializedName("sdivzge")
    public int y;

}
