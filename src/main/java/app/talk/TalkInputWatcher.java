/*
 * Reacts to each edit of the chat input by toggling the send button and, at a throttled rate,
 * sending the peer a custom notification. The throttle time lives on the activity as
 * lastTypingTime, so it persists across edits and watcher instances.
 */
package app.talk;

import android.text.Editable;
import android.text.TextWatcher;

import com.milero.michat.ui.TalkActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;

import app.chat.send.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class TalkInputWatcher implements TextWatcher {

    public final TalkActivity activity;

    public TalkInputWatcher(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This check trims, so whitespace-only input such as three spaces leaves the button at
        // half alpha and not clickable.
        if (activity.binding.layoutMsg.etContent.getText().toString().trim().length() > 0) {
            activity.binding.layoutMsg.ivSend.setAlpha(1f);
            activity.binding.layoutMsg.ivSend.setClickable(true);
        } else {
            activity.binding.layoutMsg.ivSend.setAlpha(0.5f);
            activity.binding.layoutMsg.ivSend.setClickable(false);
        }
        Logger.log("afterTextChanged", "---");
        // This check does not trim, so whitespace-only input still sends the notification while
        // the send button stays disabled.
        if (activity.binding.layoutMsg.etContent.getText().toString().length() > 0) {
            // send the custom notification to the peer at most once every 2 seconds
            if (System.currentTimeMillis() - activity.lastTypingTime > 2000L) {
                activity.lastTypingTime = System.currentTimeMillis();
                CustomNotification notification = new CustomNotification();
                notification.setSessionId(activity.talkUser.yxId);
                notification.setSessionType(activity.sessionType);
                CustomNotificationConfig config = new CustomNotificationConfig();
                // With no push, no unread count and delivery to online users only, an offline peer
                // never gets this notice.
                config.enablePush = false;
                config.enableUnreadCount = false;
                notification.setConfig(config);
                notification.setSendToOnlineUserOnly(true);
                JSONObject object = new JSONObject();
                try {
                    object.put("id", "1001");
                    JSONObject data = new JSONObject();
                    data.put("showTime", 3);
                    object.put("data", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                notification.setContent(object.toString());
                NIMClient.getService(MsgService.class).sendCustomNotification(notification);
            }
        }
    }
}
