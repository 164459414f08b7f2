/*
 * Wraps one label string under the key LanguageRecord uses for language.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class LabelHolder {

    @SerializedName("loalnog")
    public String label;

    public LabelHolder(String label) {
        this.label = label;
    }

}
