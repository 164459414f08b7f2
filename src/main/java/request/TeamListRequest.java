/*
 * TeamPresenter sends it unchanged; both values are fixed when it is built.
 */
package request;

/** Page (from 1) of the team's messages, pageSize a page. */
public class TeamListRequest {
    public final int page;
    public final int pageSize;

    public TeamListRequest(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }
}
