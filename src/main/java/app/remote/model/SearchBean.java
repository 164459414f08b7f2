/*
 * Groups search text fields, a count, an untyped items list, a ProductBean filter and an
 * AuthorInfo.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchBean {
    @SerializedName("vxitdcetokUlrql")
    public String keyword;
    @SerializedName("crorvbefrlUdrjl")
    public String sortBy;
    @SerializedName("dxezsvc")
    public String cursor;
    @SerializedName("vxiydtefocIqd")
    public int count;
    /**
     * Elements come back as Gson's generic maps, Doubles or Strings, not as typed beans.
     */
    @SerializedName("pwrnimcsecIetwenmys")
    public List<Object> items;
    @SerializedName("utsqeqr")
    public ProductBean filter;
    @SerializedName("lqemvpeolgDjaztoa")
    public AuthorInfo author;
}
