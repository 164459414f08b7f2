/*
 * Holds one task record that Gson reads from JSON: location texts, a category and remark, a
 * priority and sequence, start and end hours, a title, a timezone and four booleans.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class TaskRecord {
    @SerializedName("ipdvHbafsuh")
    public String subtitle;
    @SerializedName("ggelnmddedr")
    public String groupName;
    @SerializedName("appbp")
    public String locale;
    /**
     * Read as an int here, while DetailBean reads the same key as a long.
     */
    @SerializedName("ind")
    public int priority;
    @SerializedName("iscioxn")
    public String city;
    @SerializedName("mjimdaddlvetIccsofn")
    public String province;
    @SerializedName("sgmqamlslpIecwonn")
    public String country;
    @SerializedName("njilcxkpnvasmxe")
    public String address;
    @SerializedName("aqgpe")
    public int sequence;
    @SerializedName("skihgwn")
    public String category;
    @SerializedName("eanyomucgth")
    public boolean deletable;
    @SerializedName("ciowuunnthrey")
    public String remark;
    @SerializedName("aulxlfoow")
    public boolean visible;
    /**
     * startHour and endHour read the keys that ArticleBean uses for views and likes and DetailBean
     * uses for width and height.
     */
    @SerializedName("hoeqizgfhqt")
    public int startHour;
    @SerializedName("ajcbcsigd")
    public String title;
    @SerializedName("wweqirgshft")
    public int endHour;
    @SerializedName("mseimibhecr")
    public boolean editable;
    @SerializedName("ipsuVcekshtbCrasliloTdopAenkcehyozr")
    public boolean archived;
    @SerializedName("nzavttinoinqamlmFjloavgtUorml")
    public String timezone;
}
