/*
 * Widest flat record here: the keys of DetailedRecord plus two more strings at the top, width,
 * height, startTime, endTime and further strings and flags; the number and flag fields it shares
 * with DetailedRecord are boxed.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class HugeRecord {
    @SerializedName("psuhrapuovspe")
    public String altTitle;
    @SerializedName("choxngctespct")
    public String altBody;
    /**
     * Boxed Long, so a missing id stays null rather than 0, and values past int range still fit.
     */
    @SerializedName("uasgehrfImd")
    public Long id;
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
    public Integer size;
    @SerializedName("skihgwn")
    public String title;
    @SerializedName("ggelnmddedr")
    public String body;
    @SerializedName("ciowuunnthrey")
    public String link;
    /**
     * Holds a string read from the key that DetailedRecord reads into text.
     */
    @SerializedName("tsygpfe")
    public String flag;
    /**
     * Boolean, so each of these three can be null, true or false.
     */
    @SerializedName("hdi")
    public Boolean flagA;
    @SerializedName("oxnzlpinnte")
    public Boolean flagB;
    @SerializedName("bcunsiy")
    public Boolean flagC;
    @SerializedName("nzavttinoinqamlmFjloavgtUorml")
    public String url;
    @SerializedName("fwoplulbopwwejd")
    public boolean enabled;
    /**
     * The int and long fields from here through endTime are primitive, so a missing key reads as 0
     * and cannot be told apart from a real zero.
     */
    @SerializedName("hoeqizgfhqt")
    public int width;
    @SerializedName("wweqirgshft")
    public int height;
    @SerializedName("owfyfuLmilnbeiTjihmpe")
    public long startTime;
    @SerializedName("bniarhtbhodaaiy")
    public long endTime;
    @SerializedName("cfiitgy")
    public String note;
    @SerializedName("dsigsvtkafnrcxe")
    public String detail;
    /**
     * Also primitive: a missing key reads as false.
     */
    @SerializedName("pfhnonncehVgeuruiyfgy")
    public boolean active;
    @SerializedName("hauumtayneVbemrsiyfby")
    public boolean visible;
    @SerializedName("jfopb")
    public String query;
}
