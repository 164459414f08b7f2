/*
 * Wraps one label string under the key NamedPair and TitledPair use for value.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class LabelRequest {

    @SerializedName("paw")
    public String label;

    public LabelRequest(String label) {
        this.label = label;
    }

}
