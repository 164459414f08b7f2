/*
 * Holds a status code, a label and two flags; visible has no annotation, so it binds to its own
 * field name.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class StatusBean {
    @SerializedName("ind")
    public int code;
    @SerializedName("nqakmye")
    public String label;
    @SerializedName("pgoisuiithiwvme")
    public boolean active;
    public boolean visible;

}
