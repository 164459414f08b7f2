/*
 * Same keys as LongPair, but code is an int that reads 0 when missing.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class MixedRecord {

    @SerializedName("icmkalgjekInd")
    public int code;

    @SerializedName("iimyawgcesUprtl")
    public String label;

    @SerializedName("txhyuhmdboUmrvl")
    public String note;

}
