package app.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * Four strings; each missing key leaves its string null.
 */
public class QuadString {

    @SerializedName("guiffctjNsagmce")
    public String first;

    @SerializedName("gwiffotfIzcooin")
    public String second;

    @SerializedName("gqiefptoNmuumsbreqr")
    public String third;

    @SerializedName("gtibfotcPkriikcze")
    public String fourth;

}
