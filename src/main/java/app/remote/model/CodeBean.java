/*
 * Holds one integer code from JSON, left at 0 when the key is absent.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class CodeBean {
    @SerializedName("sztzoqnee")
    public int code;
}
