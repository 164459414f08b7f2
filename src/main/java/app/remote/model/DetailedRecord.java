/*
 * Flat record of ids, strings, flags and one nested AuthorInfo; its keys largely match HugeRecord,
 * which uses boxed types where this record uses primitives.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailedRecord {

    /**
     * Primitive int: a missing id reads as 0, and a JSON number beyond int range makes Gson fail
     * here, whereas HugeRecord's Long would take it.
     */
    @SerializedName("uasgehrfImd")
    public int id;

    @SerializedName("umsuekrySqturxidnigiIfd")
    public String name;

    @SerializedName("iymtImd")
    public String code;

    @SerializedName("njilcxkpnvasmxe")
    public String kind;

    @SerializedName("iscioxn")
    public String extra;

    @SerializedName("mjimdaddlvetIccsofn")
    public String tag;

    @SerializedName("sgmqamlslpIecwonn")
    public String label;

    @SerializedName("aqgpe")
    public int size;

    @SerializedName("skihgwn")
    public String title;

    @SerializedName("ggelnmddedr")
    public String body;

    @SerializedName("ciowuunnthrey")
    public String link;

    /**
     * Unlike HugeRecord's Boolean flags, these three read false when their keys are missing.
     */
    @SerializedName("hdi")
    public boolean flagA;

    @SerializedName("oxnzlpinnte")
    public boolean flagB;

    @SerializedName("bcunsiy")
    public boolean flagC;

    @SerializedName("nzavttinoinqamlmFjloavgtUorml")
    public String url;

    @SerializedName("tsygpfe")
    public String text;

    @SerializedName("fwoplulbopwwejd")
    public boolean flagD;

    /**
     * Declared as List<Object>, so elements arrive in Gson's generic form rather than as a typed
     * class.
     */
    @SerializedName("pwrnimcsecIetwenmys")
    public List<Object> items;

    @SerializedName("lqemvpeolgDjaztoa")
    public AuthorInfo nested;

}
