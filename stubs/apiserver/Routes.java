// Part of the API server's replacement (see ApiServer): what each route answers.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.chat.main.model.TradeTip;
import app.client.core.main.remote.api.model.CandidateBean;
import app.remote.model.AnchorBean;
import app.remote.model.ArticleBean;
import app.remote.model.CountryBean;
import app.remote.model.FlagBean;
import app.remote.model.VideoBean;

final class Routes {
    private Routes() {
    }

    static void register(ApiServer server) {
        Store store = server.store;
        Store.Data data = store.data;

        // The sign-in stand-in: the seeded account's session.
        server.plain("/session", call -> {
            JsonObject session = new JsonObject();
            session.addProperty("userId", data.me.userId);
            session.addProperty("account", data.me.account);
            session.addProperty("token", data.me.token);
            return session;
        });

        server.api("flag", call -> {
            store.me(call);
            FlagBean flag = new FlagBean();
            flag.enabled = data.flag;
            return flag;
        });

        server.api("candidates", call -> {
            store.me(call);
            List<CandidateBean> list = new ArrayList<>();
            for (Store.Profile p : store.visibleProfiles()) {
                CandidateBean candidate = new CandidateBean();
                candidate.userId = p.userId;
                candidate.url = store.url(p.avatar);
                list.add(candidate);
            }
            return list;
        });

        server.api("stats", call -> {
            store.me(call);
            TradeTip tip = new TradeTip();
            tip.show = data.tradeTip.show;
            tip.text = data.tradeTip.text;
            return tip;
        });

        // The user's own profile: title holds the user id, cover the avatar.
        server.api("userSetting", call -> {
            Store.Me me = store.me(call);
            ArticleBean info = new ArticleBean();
            info.title = me.userId;
            info.cover = store.url(me.avatar);
            info.region = me.country;
            return info;
        });

        // The diamond balance.
        server.api("totalCount", call -> store.me(call).balance);

        server.api("anchors", call -> {
            store.me(call);
            String country = call.body.has("country") ? call.body.get("country").getAsString() : "";
            List<AnchorBean> list = new ArrayList<>();
            for (Store.Profile p : store.visibleProfiles()) {
                if (country.isEmpty() || country.equals(p.country)) {
                    AnchorBean anchor = new AnchorBean();
                    anchor.userId = p.userId;
                    anchor.accountId = p.account;
                    anchor.nickname = p.nickname;
                    anchor.coverUrl = store.url(p.avatar);
                    anchor.countryFlag = store.flagUrl(p.country);
                    anchor.type = "1";
                    anchor.online = p.online;
                    anchor.busy = p.busy;
                    anchor.hasSaidHi = store.saidHi.contains(p.userId);
                    list.add(anchor);
                }
            }
            return list;
        });

        server.api("countries", call -> {
            store.me(call);
            Map<String, CountryBean> countries = new LinkedHashMap<>();
            for (Store.Profile p : store.visibleProfiles()) {
                countries.putIfAbsent(p.country, new CountryBean(
                        new Locale("", p.country).getDisplayCountry(Locale.ENGLISH), p.country, store.flagUrl(p.country)));
            }
            return new ArrayList<>(countries.values());
        });

        server.api("videos", call -> {
            store.me(call);
            List<VideoBean> list = new ArrayList<>();
            for (Store.Profile p : store.visibleProfiles()) {
                for (Store.Video v : p.videos) {
                    VideoBean video = new VideoBean();
                    video.userId = p.userId;
                    video.nickname = p.nickname;
                    video.cover = store.url(v.cover);
                    video.url = store.url(v.url);
                    list.add(video);
                }
            }
            return list;
        });

        registerIm(server, store);
    }

    /** The IM replacement's server side: sign-in, messages and custom notifications per account. */
    private static void registerIm(ApiServer server, Store store) {
        server.plain("/im/login", call -> {
            String account = call.body.get("account").getAsString();
            String token = call.body.get("token").getAsString();
            boolean ok = store.data.me.account.equals(account) && store.data.me.token.equals(token);
            return result(ok, ok ? null : "bad account or token");
        });

        server.plain("/im/send", call -> {
            String to = call.body.get("to").getAsString();
            if (!store.knowsAccount(to) || store.isBlockedAccount(to)) {
                return result(false, "not delivered");
            }
            long time = System.currentTimeMillis();
            // The IM replacement's message JSON; key "10" is its time.
            JsonObject message = call.body.getAsJsonObject("message").deepCopy();
            message.addProperty("10", time);
            synchronized (store) {
                store.inbox.computeIfAbsent(to, k -> new ArrayList<>()).add(message);
            }
            JsonObject answer = result(true, null);
            answer.addProperty("time", time);
            return answer;
        });

        server.plain("/im/notify", call -> {
            String to = call.body.get("to").getAsString();
            if (!store.knowsAccount(to)) {
                return result(false, "unknown account");
            }
            synchronized (store) {
                store.notifications.computeIfAbsent(to, k -> new ArrayList<>()).add(call.body.deepCopy());
            }
            return result(true, null);
        });

        server.plain("/im/pull", call -> {
            String account = call.body.get("account").getAsString();
            JsonObject answer = new JsonObject();
            synchronized (store) {
                answer.add("messages", drain(store.inbox.remove(account)));
                answer.add("notifications", drain(store.notifications.remove(account)));
            }
            return answer;
        });
    }

    private static JsonArray drain(List<JsonObject> pending) {
        JsonArray array = new JsonArray();
        if (pending != null) {
            pending.forEach(array::add);
        }
        return array;
    }

    private static JsonObject result(boolean ok, String error) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ok", ok);
        if (error != null) {
            answer.addProperty("error", error);
        }
        return answer;
    }
}
