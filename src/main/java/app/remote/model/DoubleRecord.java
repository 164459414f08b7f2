/*
 * A count, a double ratio and an untyped list; missing numbers read as 0 and 0.0.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoubleRecord {

    @SerializedName("slcqoqrwe")
    public int count;

    @SerializedName("fhlhojaatrSxclobrse")
    public double ratio;

    @SerializedName("tpatgjs")
    public List<Object> items;

}
