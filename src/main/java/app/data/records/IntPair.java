/*
 * Two ints and no constructor; a missing key reads as 0.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class IntPair {

    @SerializedName("pcaygfegSviwzme")
    public int first;

    @SerializedName("pialgheaNkuqm")
    public int second;

}
