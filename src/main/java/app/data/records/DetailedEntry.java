/*
 * Record with a count, a name and an optional note; the two-argument constructor leaves note null,
 * while the three-argument one sets all three fields.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class DetailedEntry extends RecordBase {

    @SerializedName("aqgpe")
    public int count;

    @SerializedName("ggelnmddedr")
    public String name;

    @SerializedName("alazild")
    public String note;

    public DetailedEntry(int count, String name) {
        this.count = count;
        this.name = name;
    }

    public DetailedEntry(int count, String name, String note) {
        this.count = count;
        this.name = name;
        this.note = note;
    }

}
