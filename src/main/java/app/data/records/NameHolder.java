/*
 * Wraps one name string, set through the constructor, under a single JSON key.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class NameHolder {

    @SerializedName("amnicrhzonrcIamtIyd")
    public String name;

    public NameHolder(String name) {
        this.name = name;
    }

}
