/*
 * Wraps one int; PointRecord reads the same JSON key as y.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class SingleCount {

    @SerializedName("sdivzge")
    public int count;

    public SingleCount(int count) {
        this.count = count;
    }

}
