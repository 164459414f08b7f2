// placeholder until chat merges
package la;

import android.app.Activity;

import wa.CallInfo;

public class CallLauncher {
    public static void startCall(Activity activity, CallInfo peer, String targetId, String peerId, long callId) {
    }
}
