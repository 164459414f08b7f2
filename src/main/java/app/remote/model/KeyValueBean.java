/*
 * Holds one key and value pair of strings read from JSON by Gson.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class KeyValueBean {
    @SerializedName("ocrhdoekryInd")
    public String key;
    @SerializedName("gfoeogdxswIsd")
    public String value;
}
