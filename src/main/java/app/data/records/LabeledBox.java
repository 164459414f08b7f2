/*
 * A label plus four ints and no constructor; a missing key gives null for the label and 0 for each
 * int.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class LabeledBox {

    @SerializedName("ciowuunnthrey")
    public String label;

    @SerializedName("aoggenBsedggicn")
    public int left;

    @SerializedName("abgleaEfnyd")
    public int top;

    /**
     * DetailedEntry reads this same key as a String.
     */
    @SerializedName("ggelnmddedr")
    public int right;

    @SerializedName("sdivzge")
    public int bottom;

}
