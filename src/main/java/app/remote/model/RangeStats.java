/*
 * Holds a minimum, a maximum and an average as ints; a fractional average in the JSON makes Gson's
 * parse fail.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class RangeStats {
    @SerializedName("fvadngshNhukmmbuewr")
    public int minValue;
    @SerializedName("fiovlbloojwaejdxNvurmvbmedr")
    public int maxValue;
    @SerializedName("furmixeuntdyNougmhbzenr")
    public int average;
}
