/*
 * Pairs a text label with an on/off flag, both read by Gson.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class LabelFlag {
    @SerializedName("nqakmye")
    public String label;
    @SerializedName("baiynwd")
    public boolean enabled;
}
