/*
 * Boxed Long id plus two strings; MixedRecord reads the same keys but uses a primitive int for the
 * first.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class LongPair {
    @SerializedName("icmkalgjekInd")
    public Long id;
    @SerializedName("iimyawgcesUprtl")
    public String name;
    @SerializedName("txhyuhmdboUmrvl")
    public String tag;
}
