/*
 * type and reason are ints that default to 0; content is free text.
 */
package app.remote.request;

/** A report of a user: type is where it was made (1: a match card), reason the problem chosen. */
public class ReportRequest {
    public String userId;
    public int type;
    public int reason;
    public String content;
}
