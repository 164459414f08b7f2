package app.data.records;

import com.google.gson.annotations.SerializedName;

/**
 * Two ints and a label, all set through the constructor.
 */
public class LabeledIntPair {

    @SerializedName("pcaygfegSviwzme")
    public int first;

    @SerializedName("pialgheaNkuqm")
    public int second;

    @SerializedName("tsygpfe")
    public String label;

    /**
     * Arguments run second, then first: new LabeledIntPair(3, 7, "x") sets second to 3 and first
     * to 7.
     */
    public LabeledIntPair(int second, int first, String label) {
        this.first = first;
        this.second = second;
        this.label = label;
    }

}
