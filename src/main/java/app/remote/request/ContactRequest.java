/*
 * An immutable paging pair; nothing checks the range, so a pageIndex of 0 or a negative pageSize
 * passes through unchanged.
 */
package app.remote.request;

/** A page of the contacts the messages tab shows, the first page being 1. */
public class ContactRequest {
    public final int pageIndex;
    public final int pageSize;

    public ContactRequest(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
