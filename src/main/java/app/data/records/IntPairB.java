/*
 * Same two keys as IntPair, but first maps to the key IntPair binds to second, and vice versa.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class IntPairB {

    @SerializedName("pialgheaNkuqm")
    public int first;

    @SerializedName("pcaygfegSviwzme")
    public int second;

    public IntPairB(int first, int second) {
        this.first = first;
        this.second = second;
    }

}
