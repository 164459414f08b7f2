/*
 * Holds a feed candidate's user id and image url.
 */
package app.client.core.main.remote.api.model;

/** A candidate of the feed; MainActivity preloads its image. */
public class CandidateBean {
    public String userId;
    public String url;
}
