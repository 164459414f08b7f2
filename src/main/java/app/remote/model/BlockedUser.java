/*
 * One blocked member under the keys shown. VisitorBean uses the same keys for its userId, nickname
 * and avatar.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * Each field binds only to its exact annotated key, so renaming a Java field does not change the
 * JSON.
 */
public class BlockedUser {
    @SerializedName("umsuekrySqturxidnigiIfd")
    public String userId;
    @SerializedName("njilcxkpnvasmxe")
    public String nickname;
    @SerializedName("sgmqamlslpIecwonn")
    public String avatar;
}
