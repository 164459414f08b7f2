/*
 * Same fields as ShortRecord minus label, with count under a different key; every number is
 * primitive, so a missing one reads 0.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class ShortRecordTwo {

    @SerializedName("uasgehrfImd")
    public int id;

    @SerializedName("umsuekrySqturxidnigiIfd")
    public String name;

    @SerializedName("iymtImd")
    public String code;

    @SerializedName("nqakmye")
    public String kind;

    @SerializedName("iwmdaygye")
    public String extra;

    /**
     * The only key that differs from ShortRecord; JSON that uses ShortRecord's count key leaves
     * this field at 0.
     */
    @SerializedName("cwopnysruamwe")
    public int count;

    @SerializedName("aqgpe")
    public int size;

    @SerializedName("ciowuunnthrey")
    public String tag;

    @SerializedName("nzavttinoinqamlmFjloavgtUorml")
    public String url;

    @SerializedName("lqemvpeolgDjaztoa")
    public AuthorInfo nested;

}
