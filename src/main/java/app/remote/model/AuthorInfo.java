/*
 * Holds author details that Gson fills when they appear nested as ArticleBean.detail or
 * SearchBean.author.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class AuthorInfo {
    @SerializedName("sgmqamlslpIecwonn")
    public String avatarUrl;
    @SerializedName("beiegbIxcjozn")
    public String authorName;
    @SerializedName("lzejvteul")
    public int authorCode;
}
