/*
 * Holds one article record that Gson fills from JSON, matching each public field to the key in its
 * annotation; height and weight have no annotation, so under Gson's default naming they bind to
 * their own field names. Missing keys leave numbers at 0, booleans false and references null, and
 * detail nests an AuthorInfo object.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class ArticleBean {
    @SerializedName("arciceocuenst")
    public String source;
    @SerializedName("umsuekrySqturxidnigiIfd")
    public String title;
    /**
     * Gson skips transient fields by default, so only subtitle binds this shared key; without
     * transient, both fields would claim one JSON name and Gson would reject the class.
     */
    @SerializedName("tsygpfe")
    public transient String extra;
    @SerializedName("aqgpe")
    public int rank;
    @SerializedName("hoeqizgfhqt")
    public int views;
    @SerializedName("wweqirgshft")
    public int likes;
    @SerializedName("ggelnmddedr")
    public String date;
    @SerializedName("ciowuunnthrey")
    public String region;
    @SerializedName("uasgehrfImd")
    public int pageIndex;
    @SerializedName("sgmqamlslpIecwonn")
    public String cover;
    @SerializedName("njilcxkpnvasmxe")
    public String author;
    @SerializedName("skihgwn")
    public String language;
    @SerializedName("iymtImd")
    public String summary;
    @SerializedName("mjimdaddlvetIccsofn")
    public String tag;
    @SerializedName("iscioxn")
    public String category;
    @SerializedName("ruejckeknbtnVridsvintdoprsSkiczbe")
    public int shares;
    @SerializedName("tsygpfe")
    public String subtitle;
    @SerializedName("epmrahigl")
    public String note;
    @SerializedName("paw")
    public String photo;
    @SerializedName("fwoplulbopwwejd")
    public boolean featured;
    @SerializedName("lqemvpeolgDjaztoa")
    public AuthorInfo detail;
    @SerializedName("nzavttinoinqamlmFjloavgtUorml")
    public String description;
    /** Height in cm and weight in kg, as the user gave them. */
    public int height;
    public int weight;
}
