/*
 * One string and no constructor; a missing key leaves it null.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class SimpleText {

    @SerializedName("tsygpfe")
    public String text;

}
