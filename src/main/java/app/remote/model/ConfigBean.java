/*
 * Carries a flat set of display and media settings that Gson reads from one JSON object: owner
 * texts, sizes, several URLs, flags, counts and two long values. Many keys here are also used by
 * ArticleBean, DetailBean and other classes for unrelated fields, so a key's meaning depends on
 * which class parses the object.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class ConfigBean {
    @SerializedName("jfopb")
    public String ownerName;
    @SerializedName("psuhrapuovspe")
    public String ownerTitle;
    @SerializedName("choxngctespct")
    public String ownerNote;
    @SerializedName("vgiadjepouWoivddthh")
    public int height;
    @SerializedName("vbirddedoxHtemifgihht")
    public int width;
    @SerializedName("vxitdcetokUlrql")
    public String thumbUrl;
    @SerializedName("voizphIunjtjexcfexplt")
    public boolean autoPlay;
    /**
     * This key is read as an int here but as a String in ArticleBean, DetailBean and TextRecord,
     * so a non-numeric value in it makes Gson fail here with a JsonSyntaxException.
     */
    @SerializedName("tsygpfe")
    public int level;
    @SerializedName("ipmzgmUlrrl")
    public String iconUrl;
    @SerializedName("mratttczhxianwgpSmtdraiqnzgtIbd")
    public String coverUrl;
    @SerializedName("crorvbefrlUdrjl")
    public String bannerUrl;
    @SerializedName("maaftvcghxianfgwAicjcxikd")
    public String videoUrl;
    /**
     * Read as a long, so a fractional JSON number here makes Gson's parse fail rather than round.
     */
    @SerializedName("mmaztjcihkimnjgyUmsmeereIqd")
    public long duration;
    @SerializedName("iscioxn")
    public String endDate;
    @SerializedName("mjimdaddlvetIccsofn")
    public String region;
    @SerializedName("pfhnonncehVgeuruiyfgy")
    public boolean hidden;
    @SerializedName("hauumtayneVbemrsiyfby")
    public boolean approved;
    @SerializedName("sgmqamlslpIecwonn")
    public String language;
    @SerializedName("aqgpe")
    public int quality;
    @SerializedName("skihgwn")
    public String format;
    @SerializedName("ggelnmddedr")
    public String source;
    @SerializedName("ciowuunnthrey")
    public String owner;
    @SerializedName("njilcxkpnvasmxe")
    public String startDate;
    @SerializedName("hoeqizgfhqt")
    public int viewCount;
    @SerializedName("wweqirgshft")
    public int likeCount;
    @SerializedName("nzavttinoinqamlmFjloavgtUorml")
    public String summary;
    @SerializedName("cfiitgy")
    public String caption;
    @SerializedName("dsigsvtkafnrcxe")
    public String credit;
    @SerializedName("mxaltvcuhdienegbIhd")
    public long createdAt;
}
