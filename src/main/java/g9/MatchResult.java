/*
 * MatchPresenter delivers it, together with the card just chosen, to the view's onMatchResult;
 * data is the server's payload for that choice.
 */
package g9;

import app.remote.model.TaskRecord;

/**
 * The answer to a choice: success when it made a match. data then names the peer for the call
 * (autoCall: the server placed one) and, as the TaskRecord the match screen reads, the peer's
 * avatar (country), name (address), whether the user is VIP (editable) and can pay a call
 * (deletable).
 */
public class MatchResult {
    public boolean success;
    public Data data;

    public static class Data extends TaskRecord {
        public boolean autoCall;
        public boolean invite;
        public String peerId;
        public String peerName;
        public String peerAvatar;
        public String peerCountry;
        /**
         * CallLauncher.startCall passes no call id when this is 0.
         */
        public long callId;
        public String connectImage;
    }
}
