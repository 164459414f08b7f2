/*
 * VideoPagerAdapter reads cover, nickname and url from each; it does not read userId.
 */
package app.remote.model;

/** A video: its cover and address, and whose it is. */
public class VideoBean {
    public String userId;
    public String nickname;
    public String cover;
    public String url;
}
