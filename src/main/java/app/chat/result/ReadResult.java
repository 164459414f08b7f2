/*
 * Reply holder for the account check; fields start false and null.
 */
package app.chat.result;

/** The account check: success with content, the IM account the message is relayed to. */
public class ReadResult {
    public boolean success;
    public String content;
}
