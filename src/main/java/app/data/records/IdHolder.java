/*
 * Wraps one int id under a single JSON key, set through the constructor.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class IdHolder {

    @SerializedName("peazcrkmektvIhndtaevrhvcarl")
    public int id;

    public IdHolder(int id) {
        this.id = id;
    }

}
