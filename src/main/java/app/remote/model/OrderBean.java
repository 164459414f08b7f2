/*
 * Holds an order read by Gson, with int fields, text fields and a nested list of RangeBean
 * entries.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderBean {
    @SerializedName("lmewvbellyPsrmotpfoerttviioxn")
    public int quantity;
    @SerializedName("lcevvqeklkSgmdaslolkIscsopn")
    public String orderNote;
    @SerializedName("lqefveeslwBmilgwIccmohn")
    public String deliveryAddress;
    @SerializedName("lzejvteul")
    public int orderType;
    /**
     * Each entry is read as a RangeBean; the list is null when the key is absent.
     */
    @SerializedName("lnehvqexlpCpoynkfiiwg")
    public List<RangeBean> itemList;
    @SerializedName("bhaqcskqgfrwozucnyd")
    public String phone;
    @SerializedName("cnoinwsmugmteed")
    public int state;
    @SerializedName("nueixitfLoejvqeqlnGvaqp")
    public int version;
}
