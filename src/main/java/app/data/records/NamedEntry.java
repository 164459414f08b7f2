/*
 * A name and a kind stamped with TimestampUtil.now() at construction; RecordBase, its supertype,
 * adds no fields.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

import app.util.TimestampUtil;

public class NamedEntry extends RecordBase {

    @SerializedName("aocmceeosbshTyovksern")
    public String name;

    @SerializedName("fsaccmerbkovozkhIcd")
    public String kind;

    @SerializedName("alazild")
    public String timestamp;

    public NamedEntry(String name, String kind) {
        this.name = name;
        this.kind = kind;
        // The value is taken once here; serializing the object later does not refresh it.
        this.timestamp = TimestampUtil.now();
    }

}
