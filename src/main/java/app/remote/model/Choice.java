/*
 * Same keys as IdListRecord, but this count is primitive, so it reads 0 rather than null when
 * missing.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Choice {

    @SerializedName("gmipfdtcTeyopeeyNhupmabjesr")
    public int count;

    @SerializedName("dpeatiajiwl")
    public List<MyGiftBean> items;

}
