/*
 * CallLauncher reads peerId as the IM account, plus name and avatar.
 */
package wa;

/** The other side of a call, as the call screen shows it. */
public class CallInfo {
    public String peerId;
    public String peerName;
    public String peerAvatar;
    public String peerCountry;
}
