/*
 * Wraps a JSON list of ItemBean entries, each carrying a time span, level, label and index.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemListBean {
    /**
     * Null when the key is missing; an empty JSON array gives an empty list.
     */
    @SerializedName("dkaitna")
    public List<ItemBean> items;

    public static class ItemBean {
        @SerializedName("csrxeiaetxekTpihmye")
        public long endTime;
        @SerializedName("rfecasd")
        public int level;
        @SerializedName("chounmtkeengt")
        public String label;
        @SerializedName("ufpgddartiebTbimmte")
        public long startTime;
        @SerializedName("ind")
        public int index;
    }
}
