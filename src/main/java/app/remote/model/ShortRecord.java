/*
 * Shares several keys with DetailedRecord, including id, name, url and the nested AuthorInfo;
 * ShortRecordTwo differs from it only in its count key and in lacking label.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class ShortRecord {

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
     * DoubleRecord reads this key as count; ShortRecordTwo uses a different key for its count.
     */
    @SerializedName("slcqoqrwe")
    public int count;

    @SerializedName("aqgpe")
    public int size;

    @SerializedName("ciowuunnthrey")
    public String tag;

    @SerializedName("bleisbtiHsenlkp")
    public String label;

    @SerializedName("nzavttinoinqamlmFjloavgtUorml")
    public String url;

    @SerializedName("lqemvpeolgDjaztoa")
    public AuthorInfo nested;

}
