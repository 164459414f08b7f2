/*
 * Holds one detail record read by Gson, mixing three long timestamps, text fields, two int sizes,
 * an image URL and a flag.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class DetailBean {
    /**
     * This key maps to an int in StatusBean, TaskRecord and ItemBean but to a long here, so this
     * field accepts values beyond int range that those classes would fail to parse.
     */
    @SerializedName("ind")
    public long startTime;
    @SerializedName("uasgehrfImd")
    public long endTime;
    @SerializedName("llahtheesqtcTviambe")
    public long updateTime;
    @SerializedName("umsuekrySqturxidnigiIfd")
    public String title;
    @SerializedName("njilcxkpnvasmxe")
    public String subtitle;
    @SerializedName("iscioxn")
    public String region;
    @SerializedName("mjimdaddlvetIccsofn")
    public String address;
    @SerializedName("sgmqamlslpIecwonn")
    public String phone;
    @SerializedName("aqgpe")
    public int rank;
    @SerializedName("tsygpfe")
    public String category;
    @SerializedName("skihgwn")
    public String tag;
    @SerializedName("ggelnmddedr")
    public String status;
    @SerializedName("ciowuunnthrey")
    public String note;
    /**
     * width and height read the keys that ArticleBean uses for views and likes.
     */
    @SerializedName("hoeqizgfhqt")
    public int width;
    @SerializedName("wweqirgshft")
    public int height;
    @SerializedName("nzavttinoinqamlmFjloavgtUorml")
    public String summary;
    @SerializedName("appbp")
    public String imageUrl;
    @SerializedName("oxnzlpinnte")
    public boolean featured;
    @SerializedName("iymtImd")
    public String dateText;
}
