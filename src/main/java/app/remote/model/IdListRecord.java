package app.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.chat.main.model.bean.GiftItem;

public class IdListRecord {

    /**
     * Integer, so a missing total stays null rather than 0.
     */
    @SerializedName("gmipfdtcTeyopeeyNhupmabjesr")
    public Integer total;

    @SerializedName("dpeatiajiwl")
    public List<GiftItem> gifts;

}
