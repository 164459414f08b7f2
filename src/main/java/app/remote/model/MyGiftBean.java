/*
 * A gift entry read under the annotated keys. count and diamonds are 0 when their keys are absent.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

/** One of the user's gifts: its name, image, count and diamond price. */
public class MyGiftBean {
    @SerializedName("guiffctjNsagmce")
    public String name;
    @SerializedName("gwiffotfIzcooin")
    public String imageUrl;
    @SerializedName("gqiefptoNmuumsbreqr")
    public int count;
    @SerializedName("gtibfotcPkriikcze")
    public int diamonds;
}
