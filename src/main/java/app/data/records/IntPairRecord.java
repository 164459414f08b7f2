/*
 * Two ints mapped like IntPairB but with no constructor; missing keys read as 0.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class IntPairRecord {

    @SerializedName("pialgheaNkuqm")
    public int first;

    @SerializedName("pcaygfegSviwzme")
    public int second;

}
