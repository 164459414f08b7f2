/*
 * Holds a title, an author and a note as strings; note shares its JSON key with
 * ArticleBean.subtitle.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class TextRecord {
    @SerializedName("cxhhaermt")
    public String title;
    @SerializedName("wxoqrud")
    public String author;
    @SerializedName("tsygpfe")
    public String note;
}
