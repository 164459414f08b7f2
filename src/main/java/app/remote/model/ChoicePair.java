/*
 * Pairs two Choice values read by Gson; an absent key leaves that side null.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class ChoicePair {
    @SerializedName("shecnvdcejd")
    public Choice first;
    @SerializedName("rwetcbeniwvsejd")
    public Choice second;
}
