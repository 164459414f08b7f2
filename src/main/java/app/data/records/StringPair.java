/*
 * Two strings fixed by the constructor; because both are final, neither can be reassigned in Java
 * code afterwards.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class StringPair {

    @SerializedName("tkadrqgxentwIsmuIed")
    public final String first;

    @SerializedName("tsygpfe")
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

}
