/*
 * The keys of IntPairB plus a tag string; with no constructor, missing values give 0 or null.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class TaggedIntPair {

    @SerializedName("pialgheaNkuqm")
    public int first;

    @SerializedName("pcaygfegSviwzme")
    public int second;

    @SerializedName("ciowuunnthrey")
    public String tag;

}
