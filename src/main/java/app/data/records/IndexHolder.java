/*
 * Wraps one int index; SixRecord reads the same JSON key as a Long.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class IndexHolder {

    @SerializedName("vxiydtefocIqd")
    public int index;

    public IndexHolder(int index) {
        this.index = index;
    }

}
