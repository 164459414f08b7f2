/*
 * Pairs a name with the JVM default locale's language code, read once at construction.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class LanguageRecord {

    @SerializedName("umsuekrySqturxidnigiIfd")
    public String name;

    @SerializedName("loalnog")
    public String language;

    public LanguageRecord(String name) {
        this.name = name;
        // Gives a lowercase code such as "en" under an English default locale; a later locale
        // change does not update this field.
        this.language = Locale.getDefault().getLanguage();
    }

}
