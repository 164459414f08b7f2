/*
 * Two ints x and y, set through the constructor, under the same keys PointRecord uses.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class PointPair {

    @SerializedName("peavgee")
    public int x;

    @SerializedName("sdivzge")
    public int y;

    public PointPair(int x, int y) {
        this.x = x;
        this.y = y;
    }

}
