/*
 * Three strings and no constructor; the first shares its JSON key with FourStrings.first.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class NamedRecord {

    @SerializedName("gfoeogdxswIsd")
    public String id;

    @SerializedName("psabysTmyippe")
    public String name;

    @SerializedName("alazild")
    public String kind;

}
