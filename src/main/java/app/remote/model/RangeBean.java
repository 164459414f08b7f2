/*
 * Holds an integer min and max, read by Gson as the entries of OrderBean.itemList.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class RangeBean {
    @SerializedName("lzejvteul")
    public int min;
    @SerializedName("lmevvseoltBnontztkoem")
    public int max;
}
