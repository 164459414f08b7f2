/*
 * Uses the same first seven keys as DetailedRecord with different field names; for example,
 * DetailedRecord's code key fills tag here.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class ExtendedInfo {
    @SerializedName("uasgehrfImd")
    public int id;
    @SerializedName("umsuekrySqturxidnigiIfd")
    public String name;
    @SerializedName("iymtImd")
    public String tag;
    @SerializedName("njilcxkpnvasmxe")
    public String detail;
    @SerializedName("iscioxn")
    public String extra;
    @SerializedName("mjimdaddlvetIccsofn")
    public String more;
    @SerializedName("sgmqamlslpIecwonn")
    public String last;
}
