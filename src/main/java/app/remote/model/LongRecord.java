/*
 * Four strings and a long timestamp that reads 0 when missing; with no constructor, missing
 * strings stay null.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class LongRecord {

    @SerializedName("gqooogdvsdNaavmfe")
    public String first;

    @SerializedName("gsoxosdcsrPhrqilcte")
    public String second;

    @SerializedName("ghoroxdtsnTxyypce")
    public String third;

    @SerializedName("oarsdyejrnThiimce")
    public long timestamp;

    @SerializedName("sfyfmfbdohl")
    public String last;

}
