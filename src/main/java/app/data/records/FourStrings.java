/*
 * Four string fields and no constructor; when Gson reads JSON, a key that is absent leaves its
 * field null.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class FourStrings {

    @SerializedName("gfoeogdxswIsd")
    public String first;

    @SerializedName("pmujrscshkaosyeeTqomkieyn")
    public String second;

    @SerializedName("aeaaIvd")
    public String third;

    @SerializedName("ocrhdoekryInd")
    public String fourth;

}
