/*
 * TeamPresenter hands this page, as the response's data, to the view's onTeamListLoaded.
 */
package model;

import java.util.List;

/** One page of the app team's messages, newest first. */
public class TeamListResponse {
    public List<TeamMessage> list;

    public static class TeamMessage {
        public String content;
        public long time;
    }
}
