/*
 * Wraps one string, set through the constructor, under a single JSON key.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class SingleText {

    @SerializedName("ukszeergIodnHlaaslh")
    public String text;

    public SingleText(String text) {
        this.text = text;
    }

}
