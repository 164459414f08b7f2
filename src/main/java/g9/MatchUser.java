/*
 * Each page of cards reaches the view as a list through onMatchDataLoaded, and the card shown
 * travels with the choice sent for it.
 */
package g9;

/** One match card: the person (targetId) and the clip shown. sex is "1" for a man. */
public class MatchUser {
    public String targetId;
    public String source;
    public String nickname;
    public String avatar;
    public String sex;
    public int age;
    public int height;
    public String country;
    public String countryIcon;
    public String location;
    public String info;
    public String videoUrl;
    public int videoWidth;
    public int videoHeight;
    public boolean phoneVerified;
    public boolean needVip;
}
