/*
 * Request body carrying the account id to check.
 */
package app.chat.request;

/** Names the IM account a message goes to. */
public class CheckAccountRequest {
    public String accId;

    public CheckAccountRequest() {
    }

    public CheckAccountRequest(String accId) {
        this.accId = accId;
    }
}
