/*
 * Boxed Long id plus five strings and no constructor; id stays null when missing, and IndexHolder
 * writes the same key as an int.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class SixRecord {

    @SerializedName("vxiydtefocIqd")
    public Long id;

    @SerializedName("vxitdcetokUlrql")
    public String token;

    @SerializedName("crorvbefrlUdrjl")
    public String code;

    @SerializedName("mbiodldclxebCqojvlejrxUerdl")
    public String url;

    @SerializedName("simoahlildCqokvsezrjUjrjl")
    public String text;

    @SerializedName("dxezsvc")
    public String kind;

}
