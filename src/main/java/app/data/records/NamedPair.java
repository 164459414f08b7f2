/*
 * A key string and a value string; the value's JSON key is the one LabelRequest and TitledPair
 * use.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class NamedPair {

    @SerializedName("nkevwbPnw")
    public String key;

    @SerializedName("paw")
    public String value;

    public NamedPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

}
