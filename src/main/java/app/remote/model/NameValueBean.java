/*
 * Holds a name and a value string; value uses the same JSON key as KeyValueBean.key.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class NameValueBean {
    @SerializedName("ocrhdoekryInd")
    public String value;
    @SerializedName("pkadytmcelnptaUgryl")
    public String name;
}
