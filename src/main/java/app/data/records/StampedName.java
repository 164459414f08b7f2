/*
 * A name stamped with TimestampUtil.now() at construction; its timestamp key matches
 * NamedEntry.timestamp.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

import app.util.TimestampUtil;

public class StampedName {

    @SerializedName("ihdbTkobkrefn")
    public String name;

    @SerializedName("alazild")
    public String timestamp;

    public StampedName(String name) {
        this.name = name;
        this.timestamp = TimestampUtil.now();
    }

}
