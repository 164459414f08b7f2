// The working core of the NetEase IM SDK stand-in (no SDK class of that name): every service
// NIMClient.getService hands out. It posts JSON to the IM replacement server (im/login, im/send,
// im/notify, im/signal, im/pull; a sent message's file goes to im/upload first), keeps messages in
// a per-session store in memory, and delivers events and callbacks on the main looper. While
// signed in, a thread pulls the server every second.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SimpleMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class ImCore implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve,
        SignallingService, SignallingServiceObserver {

    private static final long PULL_INTERVAL_MS = 1000;

    private static volatile ImCore instance = new ImCore(null, null);

    private final Context context;
    private final String base;
    // sign-in and sends go out one at a time, in order
    private final ExecutorService requests = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "im-request");
        t.setDaemon(true);
        return t;
    });
    // bumped on each sign-in and sign-out; a pull thread runs while it still holds its value
    private final AtomicInteger session = new AtomicInteger();
    private volatile StatusCode status = StatusCode.UNLOGIN;
    private volatile String account;
    private volatile MsgAttachmentParser parser;
    private String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
    private SessionTypeEnum chattingType = SessionTypeEnum.None;

    // "P2P/account" -> messages of that session; all of it belongs to storeAccount
    private final Map<String, List<SimpleMessage>> store = new HashMap<>();
    private String storeAccount;

    private final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> msgStatusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<ChannelCommonEvent>> onlineSignalObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<ChannelCommonEvent>>> offlineSignalObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();

    private ImCore(Context context, String base) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.base = base == null || base.endsWith("/") ? base : base + "/";
    }

    /**
     * Bumping the old core's session stops its pull thread, and shutdown lets already queued
     * requests finish; the new core starts with an empty message store, whereas the SDK keeps
     * history in a local database across init and restarts.
     */
    static void reset(Context context, String base) {
        ImCore old = instance;
        old.session.incrementAndGet();
        old.requests.shutdown();
        instance = new ImCore(context, base);
    }

    public static ImCore get() {
        return instance;
    }

    public String account() {
        return account;
    }

    public MsgAttachmentParser attachmentParser() {
        return parser;
    }

    // Where downloaded attachments go.
    public static File fileDir() {
        Context c = instance.context;
        File dir = new File(c != null ? c.getCacheDir() : new File(System.getProperty("java.io.tmpdir")), "nim");
        dir.mkdirs();
        return dir;
    }

    // ---- AuthService, AuthServiceObserver

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        Call<LoginInfo> call = new Call<>();
        setStatus(StatusCode.LOGINING);
        JSONObject body = json("account", info.getAccount(), "token", info.getToken());
        request("im/login", body, (reply, error) -> {
            if (reply != null && reply.optBoolean("ok")) {
                signedIn(info.getAccount());
                call.finish(200, info, null);
            } else {
                // Every refusal from the server maps to PWD_ERROR and code 302, whatever its
                // reason; the SDK reports other login codes as well.
                setStatus(error != null ? StatusCode.UNLOGIN : StatusCode.PWD_ERROR);
                call.finish(error != null ? 408 : 302, null, error);
            }
        });
        return call;
    }

    @Override
    public void logout() {
        session.incrementAndGet();
        account = null;
        setStatus(StatusCode.UNLOGIN);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        register(statusObservers, observer, register);
        if (register) {
            observer.onEvent(status);
        }
    }

    private void setStatus(StatusCode code) {
        status = code;
        main(() -> {
            for (Observer<StatusCode> o : statusObservers) {
                o.onEvent(code);
            }
        });
    }

    // on the main looper; a sign-in answered after NIMClient.init replaced this core starts nothing
    private void signedIn(String who) {
        if (instance != this) {
            return;
        }
        synchronized (store) {
            if (!who.equals(storeAccount)) {
                store.clear();
                storeAccount = who;
            }
        }
        account = who;
        setStatus(StatusCode.LOGINED);
        int mine = session.incrementAndGet();
        // Messages, notifications and signals arrive only through this pull once a second, so
        // delivery can lag by a second plus the request time; the SDK has them pushed over its
        // connection.
        Thread puller = new Thread(() -> {
            while (session.get() == mine) {
                try {
                    pull(who);
                } catch (IOException | JSONException | RuntimeException e) {
                    // server away or garbled reply: try again next round
                }
                try {
                    Thread.sleep(PULL_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "im-pull");
        puller.setDaemon(true);
        puller.start();
    }

    // on the pull thread
    private void pull(String who) throws IOException, JSONException {
        JSONObject reply = post("im/pull", json("account", who));
        List<IMMessage> received = new ArrayList<>();
        JSONArray messages = reply.optJSONArray("messages");
        for (int i = 0; messages != null && i < messages.length(); i++) {
            SimpleMessage m = SimpleMessage.fromJson(messages.getJSONObject(i), parser);
            m.setDirect(MsgDirectionEnum.In);
            if (m.getSessionType() == SessionTypeEnum.P2P) {
                m.setSessionId(m.getFromAccount());
            }
            m.setAttachStatus(AttachStatusEnum.def);
            received.add(m);
        }
        List<CustomNotification> notes = new ArrayList<>();
        JSONArray notifications = reply.optJSONArray("notifications");
        for (int i = 0; notifications != null && i < notifications.length(); i++) {
            JSONObject o = notifications.getJSONObject(i);
            CustomNotification n = new CustomNotification();
            n.setFromAccount(o.optString("from", null));
            n.setSessionId(n.getFromAccount());
            n.setSessionType(SessionTypeEnum.P2P);
            n.setContent(o.optString("content", null));
            notes.add(n);
        }
        List<ChannelCommonEvent> signals = new ArrayList<>();
        JSONArray signalling = reply.optJSONArray("signals");
        for (int i = 0; signalling != null && i < signalling.length(); i++) {
            JSONObject o = signalling.getJSONObject(i);
            signals.add(new ChannelCommonEvent(SignallingEventType.valueOf(o.getString("type")),
                    o.optString("channelId", null), o.optString("from", null),
                    o.optString("requestId", null), o.optString("customInfo", null)));
        }
        if (received.isEmpty() && notes.isEmpty() && signals.isEmpty()) {
            return;
        }
        main(() -> {
            // a sign-in again as the same account keeps what an earlier pull fetched
            if (instance != this || !who.equals(account)) {
                return;
            }
            for (IMMessage m : received) {
                m.setStatus(m.getSessionId().equals(chattingAccount) ? MsgStatusEnum.read : MsgStatusEnum.unread);
                save((SimpleMessage) m);
            }
            if (!received.isEmpty()) {
                for (Observer<List<IMMessage>> o : receiveObservers) {
                    o.onEvent(received);
                }
            }
            for (CustomNotification n : notes) {
                for (Observer<CustomNotification> o : notificationObservers) {
                    o.onEvent(n);
                }
            }
            for (ChannelCommonEvent e : signals) {
                for (Observer<ChannelCommonEvent> o : onlineSignalObservers) {
                    o.onEvent(e);
                }
            }
            if (!received.isEmpty()) {
                recentChanged();
            }
        });
    }

    // ---- MsgService

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // The resend flag is ignored: a resent message replaces its earlier copy by uuid in the
        // store and is posted again like a new one.
        SimpleMessage m = (SimpleMessage) message;
        Call<Void> call = new Call<>();
        boolean file = m.getAttachment() instanceof FileAttachment;
        m.setDirect(MsgDirectionEnum.Out);
        if (m.getFromAccount() == null) {
            m.setFromAccount(account);
        }
        m.setStatus(MsgStatusEnum.sending);
        if (file) {
            m.setAttachStatus(AttachStatusEnum.transferring);
        }
        save(m);
        main(() -> statusChanged(m));
        String from = account;
        // a file goes up to the server first (im/upload), and its URL travels in the attachment
        request(() -> {
            FileAttachment a = file ? (FileAttachment) m.getAttachment() : null;
            if (a != null && TextUtils.isEmpty(a.getUrl())) {
                a.setUrl(post("im/upload", Files.readAllBytes(new File(a.getPath()).toPath())).getString("url"));
            }
            return post("im/send", json("from", from, "to", m.getSessionId(), "message", m.toJson(true)));
        }, (reply, error) -> {
            boolean ok = reply != null && reply.optBoolean("ok");
            if (ok) {
                m.setTime(reply.optLong("time", m.getTime()));
            }
            m.setStatus(ok ? MsgStatusEnum.success : MsgStatusEnum.fail);
            if (file) {
                m.setAttachStatus(ok ? AttachStatusEnum.transferred : AttachStatusEnum.fail);
            }
            statusChanged(m);
            recentChanged();
            call.finish(ok ? 200 : 400, null, error);
        });
        return call;
    }

    @Override
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        Call<Void> call = new Call<>();
        JSONObject body = json("from", account, "to", notification.getSessionId(),
                "content", notification.getContent(), "sessionType", notification.getSessionType().name());
        request("im/notify", body, (reply, error) ->
                call.finish(reply != null && reply.optBoolean("ok") ? 200 : 400, null, error));
        return call;
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                               int limit, boolean asc) {
        long time = anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
        List<SimpleMessage> all;
        synchronized (store) {
            all = new ArrayList<>(sessionList(anchor.getSessionType(), anchor.getSessionId()));
        }
        Collections.sort(all, (a, b) -> Long.compare(a.getTime(), b.getTime()));
        List<IMMessage> matching = new ArrayList<>();
        for (SimpleMessage m : all) {
            boolean older = m.getTime() < time;
            boolean newer = m.getTime() > time;
            if (!m.isTheSame(anchor) && (direction == QueryDirectionEnum.QUERY_OLD ? older : newer)) {
                matching.add(m);
            }
        }
        List<IMMessage> page = new ArrayList<>(direction == QueryDirectionEnum.QUERY_OLD
                ? matching.subList(Math.max(0, matching.size() - limit), matching.size())
                : matching.subList(0, Math.min(limit, matching.size())));
        if (!asc) {
            Collections.reverse(page);
        }
        Call<List<IMMessage>> call = new Call<>();
        main(() -> call.finish(200, page, null));
        return call;
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        SimpleMessage m = (SimpleMessage) message;
        m.setTime(time);
        save(m);
        Call<Void> call = new Call<>();
        main(() -> {
            if (notify) {
                List<IMMessage> list = Collections.singletonList(m);
                for (Observer<List<IMMessage>> o : receiveObservers) {
                    o.onEvent(list);
                }
            }
            recentChanged();
            call.finish(200, null, null);
        });
        return call;
    }

    @Override
    public void updateIMMessage(IMMessage message) {
        synchronized (store) {
            List<SimpleMessage> list = sessionList(message.getSessionType(), message.getSessionId());
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isTheSame(message)) {
                    list.set(i, (SimpleMessage) message);
                }
            }
        }
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListByUuid(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        synchronized (store) {
            for (List<SimpleMessage> list : store.values()) {
                for (SimpleMessage m : list) {
                    if (uuids.contains(m.getUuid())) {
                        found.add(m);
                    }
                }
            }
        }
        Call<List<IMMessage>> call = new Call<>();
        main(() -> call.finish(200, found, null));
        return call;
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        chattingType = sessionType;
        if (MSG_CHATTING_ACCOUNT_NONE.equals(account)) {
            return;
        }
        synchronized (store) {
            for (SimpleMessage m : sessionList(sessionType, account)) {
                if (m.getDirect() == MsgDirectionEnum.In && m.getStatus() == MsgStatusEnum.unread) {
                    m.setStatus(MsgStatusEnum.read);
                }
            }
        }
        main(this::recentChanged);
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> recent = recentContacts();
        Call<List<RecentContact>> call = new Call<>();
        main(() -> call.finish(200, recent, null));
        return call;
    }

    @Override
    public int getTotalUnreadCount() {
        int total = 0;
        for (RecentContact c : recentContacts()) {
            total += c.getUnreadCount();
        }
        return total;
    }

    private List<RecentContact> recentContacts() {
        List<RecentContact> recent = new ArrayList<>();
        synchronized (store) {
            for (List<SimpleMessage> list : store.values()) {
                SimpleMessage last = null;
                int unread = 0;
                for (SimpleMessage m : list) {
                    if (m.getMsgType() == MsgTypeEnum.undef) {
                        continue;
                    }
                    if (last == null || m.getTime() >= last.getTime()) {
                        last = m;
                    }
                    boolean counts = m.getConfig() == null || m.getConfig().enableUnreadCount;
                    if (m.getDirect() == MsgDirectionEnum.In && m.getStatus() == MsgStatusEnum.unread && counts) {
                        unread++;
                    }
                }
                if (last != null) {
                    recent.add(new RecentContact(last, unread));
                }
            }
        }
        Collections.sort(recent, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return recent;
    }

    // on the main looper
    private void recentChanged() {
        if (recentObservers.isEmpty()) {
            return;
        }
        List<RecentContact> recent = recentContacts();
        for (Observer<List<RecentContact>> o : recentObservers) {
            o.onEvent(recent);
        }
    }

    @Override
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        SimpleMessage m = (SimpleMessage) message;
        FileAttachment a = (FileAttachment) m.getAttachment();
        Call<Void> call = new Call<>();
        String url = a.getUrl();
        String target = a.getPathForSave();
        // The thumb flag is ignored: the whole file at the attachment URL is fetched, and only
        // when no local file exists; the SDK fetches a thumbnail when thumb is true.
        boolean fetch = (a.getPath() == null || !new File(a.getPath()).exists()) && !TextUtils.isEmpty(url);
        m.setAttachStatus(AttachStatusEnum.transferring);
        Thread loader = new Thread(() -> {
            IOException failure = null;
            if (fetch) {
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                } catch (IOException e) {
                    failure = e;
                }
            }
            IOException error = failure;
            main(() -> {
                if (error == null && fetch) {
                    a.setPath(target);
                }
                m.setAttachStatus(error == null ? AttachStatusEnum.transferred : AttachStatusEnum.fail);
                statusChanged(m);
                call.finish(error == null ? 200 : 400, null, error);
            });
        }, "im-download");
        loader.setDaemon(true);
        loader.start();
        return call;
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    // Adds the message to its session, or replaces the one with its uuid.
    private void save(SimpleMessage m) {
        synchronized (store) {
            List<SimpleMessage> list = sessionList(m.getSessionType(), m.getSessionId());
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isTheSame(m)) {
                    list.set(i, m);
                    return;
                }
            }
            list.add(m);
        }
    }

    private List<SimpleMessage> sessionList(SessionTypeEnum type, String sessionId) {
        String key = type + "/" + sessionId;
        List<SimpleMessage> list = store.get(key);
        if (list == null) {
            list = new ArrayList<>();
            store.put(key, list);
        }
        return list;
    }

    private void statusChanged(IMMessage m) {
        for (Observer<IMMessage> o : msgStatusObservers) {
            o.onEvent(m);
        }
    }

    // ---- MsgServiceObserve, SignallingServiceObserver

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receiveObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        register(msgStatusObservers, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        register(notificationObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        register(recentObservers, observer, register);
    }

    @Override
    public void observeOnlineNotification(Observer<ChannelCommonEvent> observer, boolean register) {
        register(onlineSignalObservers, observer, register);
    }

    @Override
    public void observeOfflineNotification(Observer<List<ChannelCommonEvent>> observer, boolean register) {
        // These observers are stored but never called in this stub, because pull hands every
        // signal to the online observers; the SDK gives signals missed while offline to the
        // offline observers after login.
        register(offlineSignalObservers, observer, register);
    }

    // ---- SignallingService

    @Override
    public InvocationFuture<Void> invite(InviteParamBuilder param) {
        return signal(SignallingEventType.INVITE, param);
    }

    @Override
    public InvocationFuture<Void> accept(InviteParamBuilder param) {
        return signal(SignallingEventType.ACCEPT, param);
    }

    @Override
    public InvocationFuture<Void> rejectInvite(InviteParamBuilder param) {
        return signal(SignallingEventType.REJECT, param);
    }

    @Override
    public InvocationFuture<Void> cancelInvite(InviteParamBuilder param) {
        return signal(SignallingEventType.CANCEL_INVITE, param);
    }

    @Override
    public InvocationFuture<Void> close(InviteParamBuilder param) {
        return signal(SignallingEventType.CLOSE, param);
    }

    private InvocationFuture<Void> signal(SignallingEventType type, InviteParamBuilder param) {
        Call<Void> call = new Call<>();
        JSONObject body = json("from", account, "to", param.getAccount(), "type", type.name(),
                "channelId", param.getChannelId(), "requestId", param.getRequestId(), "customInfo", param.getCustomInfo());
        request("im/signal", body, (reply, error) ->
                call.finish(reply != null && reply.optBoolean("ok") ? 200 : error != null ? 408 : 10404, null, error));
        return call;
    }

    private static <T> void register(List<T> list, T observer, boolean register) {
        if (!register) {
            list.remove(observer);
        } else if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    // ---- plumbing

    private interface Reply {
        // reply is null when the server could not be reached; runs on the main looper
        void done(JSONObject reply, Exception error);
    }

    private interface Post {
        JSONObject send() throws IOException, JSONException;
    }

    private void request(String route, JSONObject body, Reply reply) {
        request(() -> post(route, body), reply);
    }

    private void request(Post post, Reply reply) {
        requests.execute(() -> {
            JSONObject result = null;
            Exception error = null;
            try {
                result = post.send();
            } catch (IOException | JSONException e) {
                error = e;
            }
            JSONObject r = result;
            Exception e = error;
            main(() -> reply.done(r, e));
        });
    }

    private JSONObject post(String route, JSONObject body) throws IOException, JSONException {
        return post(route, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject post(String route, byte[] body) throws IOException, JSONException {
        if (base == null) {
            throw new IOException("NIMClient.init was given no server address");
        }
        HttpURLConnection c = (HttpURLConnection) new URL(base + route).openConnection();
        try {
            c.setRequestMethod("POST");
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            if (in == null) {
                throw new IOException("HTTP " + c.getResponseCode() + " from " + route);
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream stream = in) {
                copy(stream, text);
            }
            return new JSONObject(text.toString("UTF-8"));
        } finally {
            c.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    // key, value, key, value, ...; null values are left out
    private static JSONObject json(Object... pairs) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                o.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // What a service call returns; finish and setCallback run on the main looper.
    private static final class Call<T> implements AbortableFuture<T> {
        private RequestCallback<T> callback;
        private boolean done;
        private int code;
        private T result;
        private Throwable error;

        @Override
        public void setCallback(RequestCallback<T> callback) {
            this.callback = callback;
            if (done) {
                deliver();
            }
        }

        @Override
        public boolean abort() {
            return false;
        }

        void finish(int code, T result, Throwable error) {
            this.code = code;
            this.result = result;
            this.error = error;
            done = true;
            deliver();
        }

        private void deliver() {
            RequestCallback<T> cb = callback;
            callback = null;
            if (cb == null) {
                return;
            }
            if (code == 200) {
                cb.onSuccess(result);
            } else if (error != null) {
                cb.onException(error);
            } else {
                cb.onFailed(code);
            }
        }
    }
}
