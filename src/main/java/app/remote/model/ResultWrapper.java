/*
 * Pairs a success flag with one TaskRecord payload; data is null when its key is absent.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class ResultWrapper {
    @SerializedName("mmaitlcuheSouxcdcmersts")
    public boolean success;
    @SerializedName("meamtkcphxIcnefcodBuoetqhePsazritbimebs")
    public TaskRecord data;
}
