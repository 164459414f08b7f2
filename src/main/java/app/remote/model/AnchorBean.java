/*
 * A plain data holder for one grid entry. online, busy and hasSaidHi are false until filled.
 */
package app.remote.model;

/** A person in the hot tab's grid. */
public class AnchorBean {
    public String userId;
    public String accountId;
    public String nickname;
    public String coverUrl;
    public String countryFlag;
    public String type;
    public boolean online;
    public boolean busy;
    public boolean hasSaidHi;
}
