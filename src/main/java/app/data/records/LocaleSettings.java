/*
 * Two booleans plus the JVM default language code, carried together as one settings object.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class LocaleSettings {

    /**
     * The initializer runs before the constructor body, so language is fixed once, when the object
     * is built.
     */
    @SerializedName("loalnog")
    public String language = Locale.getDefault().getLanguage();

    @SerializedName("apcxqqupiqrliwnrgoRlewcheeihvfewd")
    public boolean enabledOne;

    @SerializedName("ancnqqukiwroixneggSbeonudlesd")
    public boolean enabledTwo;

    public LocaleSettings(boolean enabledOne, boolean enabledTwo) {
        this.enabledOne = enabledOne;
        this.enabledTwo = enabledTwo;
    }

}
