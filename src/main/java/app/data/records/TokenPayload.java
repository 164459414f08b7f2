/*
 * Wraps one token string; TokenRequest has the same key and shape.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class TokenPayload {

    @SerializedName("umsuekrySqturxidnigiIfd")
    public String token;

    public TokenPayload(String token) {
        this.token = token;
    }

}
