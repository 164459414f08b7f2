/*
 * Three Boolean flags that stay null when their keys are missing, unlike enabled, a primitive that
 * reads false.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class FlagRecord {
    @SerializedName("eanyomucgth")
    public Boolean flagA;
    @SerializedName("mseimibhecr")
    public Boolean flagB;
    @SerializedName("ailrlhokwpCmagljl")
    public Boolean flagC;
    @SerializedName("iosbAznxcfhjodrfBwivnad")
    public boolean enabled;
    @SerializedName("arnbcphfowrfAncbcviyd")
    public String text;
}
