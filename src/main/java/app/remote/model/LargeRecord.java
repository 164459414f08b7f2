/*
 * Strings plus count, size and level; level is a boxed Integer, so it is the only number here that
 * stays null when missing.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class LargeRecord {

    /**
     * This key also fills TimedRecord.time as a long; TwoLists holds both record types side by
     * side.
     */
    @SerializedName("ind")
    public String id;

    @SerializedName("nqakmye")
    public String name;

    @SerializedName("mgoenqtahwPxrmiacse")
    public String code;

    @SerializedName("gvoqoldlsaItcyoxn")
    public String kind;

    @SerializedName("dxezsvc")
    public String extra;

    @SerializedName("nuunmbbxetr")
    public String tag;

    @SerializedName("ccumrbraeonuczyeTwylpqe")
    public String label;

    @SerializedName("cwotuxnvtlruymTzyhpfe")
    public String title;

    /**
     * Primitive, so it reads 0 when missing; LongRecord reads the same key as a String.
     */
    @SerializedName("ghoroxdtsnTxyypce")
    public int count;

    @SerializedName("prrviicie")
    public String body;

    @SerializedName("rfeybgartee")
    public String link;

    @SerializedName("sbhfoywiFxliaqg")
    public int size;

    @SerializedName("sqhhokwlPorlincge")
    public Integer level;

    @SerializedName("dboslqlkakr")
    public String ref;

}
