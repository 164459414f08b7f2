/*
 * Static helpers used across screens: toasts through the application instance, image loads passed
 * to ImageLoader, status-bar flags, chat time text, message sends and call starts. Messages go to
 * the IM service with a MessageSendCallback wrapper. Text sent by sendTextMessage waits for the
 * server's account check, whose result goes to a ReadCheckSender. startCall turns a UserBean into
 * the call kit's UserModel and opens the audio or the video screen.
 */
package app.im.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.milero.michat.achat.ui.model.UserModel;
import com.milero.michat.achat.ui.ui.NERTCAudioCallActivity;
import com.milero.michat.achat.ui.ui.NERTCVideoCallActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.selvidor.findupro.android.base.App;

import app.chat.main.video.call.state.TalkCallType;
import app.chat.request.CheckAccountRequest;
import app.chat.send.MessageSendCallback;
import app.chat.send.ReadCheckSender;
import app.common.util.image.ImageLoader;
import app.network.api.ApiClient;
import app.client.core.main.base.network.ApiCallback;
import app.chat.result.ReadResult;
import app.remote.model.ResponsesBean;
import core.model.UserBean;

/**
 * The app's UI helpers shared by its screens: toasts, image loads, the status bar, chat times, and
 * the chat kit's message sends and call starts.
 */
public class WindowUtils {
    public static void showToast(String text) {
        // Uses App.instance, so it needs no Activity and works from any screen or none.
        Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int textRes) {
        showToast(App.instance.getString(textRes));
    }

    public static void showToastText(String text) {
        showToast(text);
    }

    public static void showTip(int textRes) {
        showToast(textRes);
    }

    /**
     * The order differs: these helpers take the view before the url, while ImageLoader takes the
     * model before the view.
     */
    public static void loadImage(Object host, ImageView view, String url, int placeholder, int error) {
        ImageLoader.loadImage(host, url, view, placeholder, error);
    }

    public static void loadAvatar(Object host, ImageView view, String url, int placeholder, int error) {
        ImageLoader.loadAvatar(host, url, view, placeholder, error);
    }

    public static void loadBackground(Object host, ImageView view, String url, int placeholder, int error) {
        ImageLoader.loadImage(host, url, view, placeholder, error);
    }

    /** Rounded by radius pixels. */
    public static void loadFlag(Object host, ImageView view, String url, int radius, int placeholder, int error) {
        ImageLoader.loadRoundImage(host, url, view, placeholder, error, radius);
    }

    /** Dark status-bar text on a light bar, or light text; fullScreen lays the page under the bar. */
    public static void setStatusBarTextMode(Activity activity, boolean dark, boolean fullScreen) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so older systems keep their
        // bar as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags so other system UI bits survive. fullScreen only ever adds
        // its two flags and never clears them.
        int flags = decor.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** A message's time as the chat shows it: the time of day today, else the date too. */
    public static String chatTime(long time, boolean withSeconds) {
        // DateUtils formats in the device's locale and time zone, and isToday compares against the
        // local day.
        int flags = DateUtils.FORMAT_SHOW_TIME | (DateUtils.isToday(time) ? 0 : DateUtils.FORMAT_SHOW_DATE);
        String text = DateUtils.formatDateTime(App.instance, time, flags);
        // Seconds come from the epoch value itself and are appended at the end of the text. For
        // example, time 125000 ms gives 125 % 60 = 5, so ":05" is added.
        return withSeconds ? text + String.format(":%02d", time / 1000 % 60) : text;
    }

    /** Readies a message the screen shows before it is sent. */
    public static void prepareMessage(IMMessage message) {
        // Only the local status changes; nothing goes out until sendMessage is called.
        message.setStatus(MsgStatusEnum.sending);
    }

    /** Sends through IM; markSent marks the message sent once it went. callback may be null. */
    public static void sendMessage(boolean markSent, IMMessage message, boolean resend, RequestCallback callback) {
        // resend goes straight to the IM service. The result reaches callback through
        // MessageSendCallback, which also holds markSent and the message.
        NIMClient.getService(MsgService.class).sendMessage(message, resend)
                .setCallback(new MessageSendCallback(markSent, message, callback));
    }

    /**
     * Sends text to account outside a chat screen: the server's account check decides whether it
     * is relayed (ReadCheckSender); sessionId names the conversation for the translation.
     */
    public static void sendTextMessage(String account, String text, String sessionId, boolean resend,
                                       RequestCallback<Void> callback) {
        // The message is built before the check, so ReadCheckSender holds it whether the check
        // succeeds or fails.
        IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text);
        ReadCheckSender sender = new ReadCheckSender(message, account, sessionId, resend, callback);
        ApiClient.instance.service.checkAccount(new CheckAccountRequest(account)).subscribe(new ApiCallback<ResponsesBean<ReadResult>>() {
            @Override
            public void onSuccess(ResponsesBean<ReadResult> data) {
                // Only the payload reaches the sender. A failed check passes its code and message
                // to onFailed instead.
                sender.onSuccess(data.data);
            }

            @Override
            public void onError(int code, String msg) {
                sender.onFailed(code, msg);
            }
        });
    }

    /**
     * Opens the outgoing call screen for user. accId and token come from the call check: the
     * account to ring in its stead and the RTC token (the call screen joins without one); both may
     * be null.
     */
    public static void startCall(Activity activity, TalkCallType type, UserBean user, String accId, String token) {
        UserModel model = new UserModel();
        // imAccid takes the user's yxId, and fakeAccId takes accId as given, null included.
        model.imAccid = user.yxId;
        model.fakeAccId = accId;
        model.nickname = user.nickname;
        model.avatar = user.avatar;
        // Only AUDIO opens the audio screen. Every other type, VIDEO included, goes to the video
        // screen through startCallOther.
        if (type == TalkCallType.AUDIO) {
            Intent intent = new Intent(activity, NERTCAudioCallActivity.class);
            // The extra key is the constant declared on the video call activity, even for the
            // audio screen.
            intent.putExtra(NERTCVideoCallActivity.CALL_OUT_USER, model);
            activity.startActivity(intent);
        } else {
            NERTCVideoCallActivity.startCallOther(activity, model);
        }
    }

    public static void startVideoCall(Activity activity, UserBean user, String accId, String token) {
        startCall(activity, TalkCallType.VIDEO, user, accId, token);
    }

    public static void startVoiceCall(Activity activity, UserBean user, String accId, String token) {
        startCall(activity, TalkCallType.AUDIO, user, accId, token);
    }
}
