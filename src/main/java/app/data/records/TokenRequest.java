/*
 * Wraps one token string; its key and shape are identical to TokenPayload.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class TokenRequest {

    @SerializedName("umsuekrySqturxidnigiIfd")
    public String token;

    public TokenRequest(String token) {
        this.token = token;
    }

}
