package app.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IdListRecord {

    /**
     * Integer, so a missing id stays null rather than 0.
     */
    @SerializedName("gmipfdtcTeyopeeyNhupmabjesr")
    public Integer id;

    @SerializedName("dpeatiajiwl")
    public List<QuadString> items;

}
