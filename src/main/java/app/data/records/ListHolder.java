/*
 * Wraps one string under the key that TokenPayload and LanguageRecord also use.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class ListHolder {

    @SerializedName("umsuekrySqturxidnigiIfd")
    public String items;

    public ListHolder(String items) {
        this.items = items;
    }

}
