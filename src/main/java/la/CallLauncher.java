/*
 * Copies the match into a UserBean, targetId as user id and the peer's IM account, name and
 * avatar, and starts a video call through WindowUtils.
 */
package la;

import android.app.Activity;

import app.chat.main.video.call.state.TalkCallType;
import app.im.util.WindowUtils;
import core.model.UserBean;
import wa.CallInfo;

/** A video call with a match: peer.peerId is the IM account; with an invite, peerId and callId name it. */
public class CallLauncher {
    public static void startCall(Activity activity, CallInfo peer, String targetId, String peerId, long callId) {
        UserBean user = new UserBean();
        user.userId = targetId;
        user.yxId = peer.peerId;
        user.nickname = peer.peerName;
        user.avatar = peer.peerAvatar;
        // callId 0 is sent as no id; any other becomes its decimal text, e.g. 42 gives "42".
        WindowUtils.startCall(activity, TalkCallType.VIDEO, user, peerId, callId != 0 ? String.valueOf(callId) : null);
    }
}
