/*
 * Wraps one int under a key that SimpleText reads as a String.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class SingleValue {

    @SerializedName("tsygpfe")
    public int value;

    public SingleValue(int value) {
        this.value = value;
    }

}
