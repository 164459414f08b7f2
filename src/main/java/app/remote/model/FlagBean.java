/*
 * Wraps one boolean read by Gson, which stays false when its key is absent or null.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class FlagBean {
    @SerializedName("swhjofw")
    public boolean enabled;
}
