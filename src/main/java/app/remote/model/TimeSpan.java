package app.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * Text and hour fields come from separate keys, and nothing here keeps them consistent.
 */
public class TimeSpan {
    @SerializedName("guiffctjNsagmce")
    public String startText;
    @SerializedName("gwiffotfIzcooin")
    public String endText;
    @SerializedName("gqiefptoNmuumsbreqr")
    public int startHour;
    @SerializedName("gtibfotcPkriikcze")
    public int endHour;
}
