/*
 * A title and a value set through the constructor; RecordBase, its supertype, contributes no
 * fields.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class TitledPair extends RecordBase {

    @SerializedName("arciceocuenst")
    public String title;

    @SerializedName("paw")
    public String value;

    public TitledPair(String title, String value) {
        this.title = title;
        this.value = value;
    }

}
