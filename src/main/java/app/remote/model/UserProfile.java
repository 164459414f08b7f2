/*
 * Holds a user's flags, signature and nickname, and nests a full ArticleBean. Gson fills the
 * nested article by the same rules, so its transient extra field stays null.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class UserProfile {
    @SerializedName("dkaztoafCpolmbpplweytpe")
    public boolean premium;
    @SerializedName("powaMtomdbiafxisedd")
    public boolean verified;
    @SerializedName("ihmoAwcqcdemsdseTbojkyebn")
    public String signature;
    @SerializedName("utsqeqr")
    public ArticleBean article;
    @SerializedName("aocmceeosbshTyovksern")
    public String nickname;
    @SerializedName("hyassxPfw")
    public boolean banned;
}
