/*
 * Plays the other accounts in chat and call tests and readies the app's call singleton. signal and
 * receive append JSON to the ApiServer store's lists under the user's own account, where /im/pull
 * hands them to the app. signalsTo, lastSignalTo and messagesTo read copies of what is queued for
 * an account. setUpCalls runs after IM sign-in and rewires the call objects for each test. Every
 * store access holds the store's monitor, as the server's routes do.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.google.gson.JsonObject;
import com.milero.michat.achat.nertcvideocall.model.impl.NERTCVideoCallImpl;
import com.milero.michat.achat.nertcvideocall.service.CallInstance;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;
import com.netease.nimlib.sdk.msg.model.SimpleMessage;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;
import app.chat.kit.call.rtc.api.UiCallListener;
import app.chat.kit.call.rtc.api.impl.CallEventHandler;
import app.chat.kit.call.rtc.api.impl.ui.CallUiConfig;
import app.chat.main.call.video.api.NertcVideoCall;
import app.chat.main.video.call.state.CallStateManager;

/** The other accounts' side of chats and calls, and the call set-up MainActivity makes. */
public final class ChatTesting {
    private ChatTesting() {
    }

    public static void grantPermissions() {
        // Granted on the Robolectric application, so the app's checks for microphone, camera and
        // storage succeed.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** MainActivity's call set-up once IM is signed in; no call left from an earlier test. */
    public static NERTCVideoCallImpl setUpCalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NERTCVideoCallImpl impl = (NERTCVideoCallImpl) NertcVideoCall.getInstance();
        // The call singleton outlives a test, so its call, its delegates and the in-call flag are
        // reset before anything new is wired to it.
        impl.end();
        impl.delegates.clear();
        CallStateManager.Holder.INSTANCE.inCall = false;
        impl.context = app;
        impl.rtcEngine = NERtc.getInstance();
        // The engine singleton is initialised again with impl's own callback, so engine events
        // reach this impl.
        impl.rtcEngine.init(app, "test", impl.rtcCallback, null);
        NIMClient.getService(SignallingServiceObserver.class).observeOnlineNotification(impl.onlineNotificationObserver, true);
        // An anonymous class with an empty body compiles only if every UiCallListener method has a
        // default, so all callbacks take those defaults. The same listener is handed to
        // CallInstance below.
        CallUiConfig.INSTANCE.callListener = new UiCallListener() {
        };
        CallInstance.getInstance().init(app, CallUiConfig.INSTANCE.callListener, impl);
        impl.callEventHandler = new CallEventHandler(impl);
        return impl;
    }

    /** A call signal from another account to the user, as its IM client would send it. */
    public static void signal(ApiServer server, String from, String type, String channelId, String requestId, String customInfo) {
        JsonObject o = new JsonObject();
        o.addProperty("from", from);
        o.addProperty("to", server.store.data.me.account);
        o.addProperty("type", type);
        o.addProperty("channelId", channelId);
        o.addProperty("requestId", requestId);
        o.addProperty("customInfo", customInfo);
        synchronized (server.store) {
            // The signal is appended, never replacing earlier ones. The next /im/pull for the user
            // drains it together with any earlier unpulled signals, in the order they were added.
            server.store.signals.computeIfAbsent(server.store.data.me.account, k -> new ArrayList<>()).add(o);
        }
    }

    /** The signals sent to account so far. */
    public static List<JsonObject> signalsTo(ApiServer server, String account) {
        synchronized (server.store) {
            // A copy taken under the lock, so later sends don't change it. Signals already drained
            // by /im/pull are gone, since pull removes the account's whole list.
            return new ArrayList<>(server.store.signals.getOrDefault(account, Collections.emptyList()));
        }
    }

    public static JsonObject lastSignalTo(ApiServer server, String account) {
        List<JsonObject> signals = signalsTo(server, account);
        // null when nothing is queued; otherwise the newest, since the list keeps the order of
        // sending.
        return signals.isEmpty() ? null : signals.get(signals.size() - 1);
    }

    /** A message from another account to the user, as its IM client would send it. */
    public static void receive(ApiServer server, SimpleMessage message) {
        // Sets the session id on the caller's own message object before it is serialised, so the
        // caller sees this change too.
        message.setSessionId(server.store.data.me.account);
        // Reparsed with Gson so the inbox holds a JsonObject, the same type /im/send stores there.
        JsonObject json = com.google.gson.JsonParser.parseString(message.toJson(true).toString()).getAsJsonObject();
        synchronized (server.store) {
            server.store.inbox.computeIfAbsent(server.store.data.me.account, k -> new ArrayList<>()).add(json);
        }
    }

    /** The messages sent to account so far. */
    public static List<JsonObject> messagesTo(ApiServer server, String account) {
        synchronized (server.store) {
            return new ArrayList<>(server.store.inbox.getOrDefault(account, Collections.emptyList()));
        }
    }
}
