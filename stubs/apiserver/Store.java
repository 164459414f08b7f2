// Part of the API server's replacement (see ApiServer): the data loaded from data.json and what
// the users did since the server started.
package apiserver;

import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.remote.request.ReportRequest;
import f9.EventParams;

public class Store {
    public static class Me {
        public String userId, account, token, password, nickname, country, avatar;
        public int sex, age, balance, height, weight;
        public boolean vip;
        /** album photo addresses, oldest first */
        public List<String> photos = new ArrayList<>();
    }

    public static class Video {
        public String cover, url;
    }

    public static class Profile {
        public String userId, account, nickname, country, city, job, birthday, lastOnline;
        public String friendIdea, loveIdea, avatar;
        public int sex, age, height, weight, distance;
        public boolean online, busy;
        /** likesMe: liked the user already, so a like back is a match; vipOnly: a locked card to non-VIP users */
        public boolean likesMe, phoneVerified, vipOnly;
        public List<String> photos = new ArrayList<>();
        public List<Video> videos = new ArrayList<>();
        /** gift id -> how many this profile received */
        public Map<String, Integer> gifts = new HashMap<>();
    }

    public static class Gift {
        public int id, price;
        public String name, icon, effect;
    }

    public static class Good {
        public String id, kind, name, price, tag;
        public int days, amount;
    }

    public static class TeamMessage {
        public String text;
        public long time;
    }

    /** visitorId opened visitedId's profile at time. */
    public static class Visit {
        public String visitorId, visitedId;
        public long time;
    }

    public static class Banner {
        public String type, text, image;
    }

    /** An order the user created; paid once a purchase of it was checked. */
    public static class Order {
        public String id, goodId, kind, payType;
        public long time;
        public boolean paid;
    }

    public static class Tip {
        public boolean show;
        public String text;
        public long duration;
    }

    /** A private photo of a member: bought by its id, then shown at url; thumb is its locked look. */
    public static class PrivatePhoto {
        public long id;
        public String userId, url, thumb;
    }

    /** A minute of a call charged: the account called, the RTC channel, the diamonds. */
    public static class Charge {
        public String account, channelId;
        public int diamonds;
    }

    public static class Data {
        public Me me;
        public boolean flag;
        public Tip tradeTip;
        public List<Profile> profiles = new ArrayList<>();
        public List<Gift> gifts = new ArrayList<>();
        public List<Good> goods = new ArrayList<>();
        public List<String> payTypes = new ArrayList<>();
        /** Each pay type's icon (a path under media/). */
        public Map<String, String> payIcons = new HashMap<>();
        public List<Banner> banners = new ArrayList<>();
        public List<TeamMessage> teamMessages = new ArrayList<>();
        public String currency;
        public int callPricePerMinute;
        public int freeMessages, photoPrice;
        public List<PrivatePhoto> privatePhotos = new ArrayList<>();
        /** country -> phrase -> its translation for members of that country */
        public Map<String, Map<String, String>> phrases = new HashMap<>();
    }

    public final Data data;
    private final String baseUrl;
    /** user ids the user said hi to */
    public final Set<String> saidHi = new LinkedHashSet<>();
    /** user ids blocked by the user */
    public final Set<String> blocked = new LinkedHashSet<>();
    /** IM messages and custom notifications waiting for each account */
    public final Map<String, List<JsonObject>> inbox = new HashMap<>();
    public final Map<String, List<JsonObject>> notifications = new HashMap<>();
    /** the user's orders, oldest first */
    public final List<Order> orders = new ArrayList<>();
    /** profile views, oldest first */
    public final List<Visit> visits = new ArrayList<>();
    /** uploaded files by address (media/..) */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** when the user's VIP time ends */
    public long vipUntil;
    /** call signalling waiting for each account */
    public final Map<String, List<JsonObject>> signals = new HashMap<>();
    /** messages the user sent without VIP */
    public int freeMessagesUsed;
    /** the private photos the user bought */
    public final Set<Long> unlockedPhotos = new LinkedHashSet<>();
    /** the minutes of calls charged, oldest first */
    public final List<Charge> charges = new ArrayList<>();
    /** calls' IM channels and the RTC channels bound to them */
    public final Map<String, String> channels = new HashMap<>();
    /** accounts the user rated after a call */
    public final Set<String> rated = new LinkedHashSet<>();
    /** the user's last like or pass on each match card's user, in order */
    public final Map<String, EventParams> swipes = new LinkedHashMap<>();
    /** match cards handed out in this round (page 1 starts one) */
    public final Set<String> dealt = new LinkedHashSet<>();
    /** user ids the user matched with */
    public final Set<String> matches = new LinkedHashSet<>();
    /** calls placed for matches */
    public long callCount;
    /** the user's reports, oldest first */
    public final List<ReportRequest> reports = new ArrayList<>();

    static Data load() {
        return ApiServer.GSON.fromJson(new InputStreamReader(
                Store.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8), Data.class);
    }

    Store(Data data, String baseUrl) {
        this.data = data;
        this.baseUrl = baseUrl;
    }

    /** A data-file address (media/..) as the app fetches it. */
    public String url(String path) {
        return path == null || path.startsWith("http") ? path : baseUrl + path;
    }

    public String flagUrl(String country) {
        return url("media/flag_" + country.toLowerCase(Locale.ROOT) + ".png");
    }

    /** The signed-in user, when uid names them; otherwise the call is refused. */
    public Me me(ApiServer.Call call) {
        if (call.uid == null || !call.uid.equals(data.me.userId)) {
            throw new ApiServer.ApiError(401, "not signed in");
        }
        return data.me;
    }

    public Profile profile(String userId) {
        for (Profile p : data.profiles) {
            if (p.userId.equals(userId) || p.account.equals(userId)) {
                return p;
            }
        }
        throw new ApiServer.ApiError(404, "no such user");
    }

    public Good good(String id) {
        for (Good g : data.goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        throw new ApiServer.ApiError(404, "no such good");
    }

    /** Keeps an uploaded file; answers its address. */
    public synchronized String saveUpload(byte[] bytes) {
        String path = "media/upload_" + (uploads.size() + 1) + ".png";
        uploads.put(path, bytes);
        return path;
    }

    /** Records that visitorId opened visitedId's profile. */
    public synchronized void recordVisit(String visitorId, String visitedId) {
        Visit visit = new Visit();
        visit.visitorId = visitorId;
        visit.visitedId = visitedId;
        visit.time = System.currentTimeMillis();
        visits.add(visit);
    }

    /** The profiles the user sees: all but the blocked ones. */
    public List<Profile> visibleProfiles() {
        List<Profile> list = new ArrayList<>();
        for (Profile p : data.profiles) {
            if (!blocked.contains(p.userId)) {
                list.add(p);
            }
        }
        return list;
    }

    public boolean isBlockedAccount(String account) {
        for (Profile p : data.profiles) {
            if (p.account.equals(account)) {
                return blocked.contains(p.userId);
            }
        }
        return false;
    }

    public boolean knowsAccount(String account) {
        if (data.me.account.equals(account)) {
            return true;
        }
        for (Profile p : data.profiles) {
            if (p.account.equals(account)) {
                return true;
            }
        }
        return false;
    }
}
