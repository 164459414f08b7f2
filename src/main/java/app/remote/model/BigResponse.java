/*
 * Top-level response that nests one HugeRecord, lists of VideoBean and PhotoBean, an IdListRecord,
 * a DoubleRecord and an AuthorInfo, alongside two untyped lists and one flag.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BigResponse {
    @SerializedName("saogcaieaylnDmevtvapial")
    public HugeRecord header;

    @SerializedName("voiwdvevots")
    public List<VideoBean> items;

    /**
     * Declared as List<Object>, so Gson fills each element in its generic form, such as maps for
     * objects, rather than as a typed class.
     */
    @SerializedName("pwrnimcsecIetwenmys")
    public List<Object> extras;

    @SerializedName("ijmkavggels")
    public List<PhotoBean> entries;

    @SerializedName("gqihfdttRgedcnocrcdvs")
    public IdListRecord meta;

    @SerializedName("imnqtkifmkarctyoLaimsdt")
    public List<Object> more;

    @SerializedName("reaytjitnhgaDjabtpa")
    public DoubleRecord single;

    /**
     * Primitive boolean, so a missing key reads as false; FlagRecord reads the same key into a
     * Boolean that stays null.
     */
    @SerializedName("mseimibhecr")
    public boolean flag;

    @SerializedName("utsfevreLzeevxevl")
    public AuthorInfo status;
}
