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
import app.remote.model.BigResponse;
import app.remote.model.DiamondProduct;
import app.remote.model.DiamondsBean;
import app.remote.model.FlagBean;
import app.remote.model.VisitorBean;
import app.remote.model.HugeRecord;
import app.remote.model.IdListRecord;
import app.remote.model.ImageBean;
import app.remote.model.PayHistoryBean;
import app.remote.model.PhotoBean;
import app.remote.request.EditUserInfoRequest;
import com.selvidor.findupro.android.data.model.request.PageRequest;
import app.remote.model.BlockedUser;
import app.remote.model.UserProfile;
import app.remote.request.ChangePwdRequest;
import model.TeamListResponse;
import request.TeamListRequest;
import app.remote.model.KeyValueBean;
import app.remote.model.OrderStatusBean;
import app.remote.model.PayTypeBean;
import app.remote.model.TextRecord;
import app.remote.model.TimerBean;
import app.remote.model.ToggleBean;
import app.chat.main.model.request.UserInfoRequest;
import app.remote.request.CheckOrderRequest;
import app.remote.request.PayRequest;
import com.app.client.core.api.model.request.GoodsRequest;
import com.app.client.core.api.model.request.PayOrderRequest;
import com.app.client.core.api.model.response.GoodsListResponse;
import com.app.client.core.api.model.response.VipGoods;
import app.remote.model.CountryBean;
import app.remote.model.VideoBean;
import app.remote.request.ReportRequest;
import f9.EventParams;
import f9.MatchRequest;
import g9.MatchResult;
import g9.MatchUser;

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
            tip.duration = data.tradeTip.duration;
            return tip;
        });

        // The user's own profile: title holds the user id, cover the avatar.
        server.api("userSetting", call -> userInfo(store, store.me(call)));

        // The sign-up's last step: the new user's profile, whose article names them; a nickname
        // given there becomes theirs. Answers the profile as userSetting does.
        server.api("submitProfile", call -> {
            Store.Me me = store.me(call);
            UserProfile profile = call.body(UserProfile.class);
            if (profile.article == null || !me.userId.equals(profile.article.title)) {
                throw new ApiServer.ApiError(400, "not this user's profile");
            }
            synchronized (store) {
                if (profile.nickname != null && !profile.nickname.isEmpty()) {
                    me.nickname = profile.nickname;
                }
            }
            return userInfo(store, me);
        });

        // The diamond balance.
        server.api("totalCount", call -> store.me(call).balance);

        registerPay(server, store);
        registerMine(server, store);
        ChatRoutes.register(server, store);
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

        registerMatch(server, store);
        registerProfile(server, store);
        registerIm(server, store);
    }

    /**
     * The match tab: pages of cards (the visible profiles the filters keep that the user did not
     * swipe and were not handed out in this round), the likes and passes, a like given back
     * being a match, and reports.
     */
    private static void registerMatch(ApiServer server, Store store) {
        server.api("matchData", call -> {
            Store.Me me = store.me(call);
            MatchRequest request = call.body(MatchRequest.class);
            List<MatchUser> cards = new ArrayList<>();
            synchronized (store) {
                if (request.page <= 1) {
                    store.dealt.clear();
                }
                for (Store.Profile p : store.visibleProfiles()) {
                    if (cards.size() < request.pageSize && !store.swipes.containsKey(p.userId) && !store.dealt.contains(p.userId)
                            && (request.tag == null || request.tag.isEmpty() || request.tag.equals(p.country))
                            && (request.sex == 0 || request.sex == p.sex)
                            && (request.age == 0 || p.age >= request.age) && (request.range == 0 || p.age <= request.range)) {
                        store.dealt.add(p.userId);
                        cards.add(card(store, me, p));
                    }
                }
            }
            return cards;
        });

        server.api("swipe", call -> {
            Store.Me me = store.me(call);
            EventParams params = call.body(EventParams.class);
            if (!"like".equals(params.action) && !"pass".equals(params.action)) {
                throw new ApiServer.ApiError(400, "action is like or pass");
            }
            Store.Profile p = store.profile(params.targetId);
            MatchResult result = new MatchResult();
            synchronized (store) {
                store.swipes.remove(p.userId);
                store.swipes.put(p.userId, params);
                result.success = "like".equals(params.action) && p.likesMe;
                if (result.success) {
                    store.matches.add(p.userId);
                    MatchResult.Data data = new MatchResult.Data();
                    data.peerId = p.account;
                    data.peerName = data.address = p.nickname;
                    data.peerAvatar = data.connectImage = data.country = store.url(p.avatar);
                    data.peerCountry = p.country;
                    data.editable = me.vip;
                    data.deletable = me.balance >= store.data.callPricePerMinute;
                    data.autoCall = data.invite = me.vip && p.online && !p.busy;
                    data.callId = data.autoCall ? ++store.callCount : 0;
                    result.data = data;
                }
            }
            return result;
        });

        server.api("report", call -> {
            store.me(call);
            ReportRequest report = call.body(ReportRequest.class);
            store.profile(report.userId);
            synchronized (store) {
                store.reports.add(report);
            }
            return null;
        });
    }

    /** A member's profile, its view recorded, and the user's hi to them. */
    private static void registerProfile(ApiServer server, Store store) {
        // header: name the user id, code the IM account, kind the nickname, extra the avatar, url
        // the flag, body the sex, size the age, note the city, detail the distance in km, query the
        // job, altTitle/altBody the friend and love ideas, active phone verified, flagA said hi,
        // flagB online, flagC busy, startTime last online, endTime the birthday; flag: VIP.
        server.api("info", call -> {
            Store.Me me = store.me(call);
            Store.Profile p = store.profile(call.body(UserInfoRequest.class).userId);
            store.recordVisit(me.userId, p.userId);
            BigResponse answer = new BigResponse();
            HugeRecord info = answer.header = new HugeRecord();
            info.id = Long.parseLong(p.userId);
            info.name = p.userId;
            info.code = p.account;
            info.kind = p.nickname;
            info.extra = store.url(p.avatar);
            info.url = store.flagUrl(p.country);
            info.body = String.valueOf(p.sex);
            info.size = p.age;
            // The profile shows width in centimetres and height in kilograms.
            info.width = p.height;
            info.height = p.weight;
            info.note = p.city;
            info.detail = String.valueOf(p.distance);
            info.query = p.job;
            info.altTitle = p.friendIdea;
            info.altBody = p.loveIdea;
            info.active = p.phoneVerified;
            info.flagA = store.saidHi.contains(p.userId);
            info.flagB = p.online;
            info.flagC = p.busy;
            // lastOnline reads "N min ago"
            info.startTime = System.currentTimeMillis() - Long.parseLong(p.lastOnline.split(" ")[0]) * 60_000;
            info.endTime = java.time.LocalDate.parse(p.birthday).atStartOfDay(java.time.ZoneId.systemDefault())
                    .toInstant().toEpochMilli();
            answer.entries = new ArrayList<>();
            for (String path : p.photos) {
                PhotoBean photo = new PhotoBean();
                photo.url = store.url(path);
                answer.entries.add(photo);
            }
            answer.items = new ArrayList<>();
            for (Store.Video v : p.videos) {
                VideoBean video = new VideoBean();
                video.cover = store.url(v.cover);
                video.url = store.url(v.url);
                answer.items.add(video);
            }
            answer.meta = new IdListRecord();
            answer.meta.gifts = ChatRoutes.user(store, p).gifts;
            answer.meta.total = answer.meta.gifts.stream().mapToInt(g -> g.count).sum();
            answer.flag = me.vip;
            return answer;
        });

        // Code 14: the user said hi to them already; 27: the user blocked them. count: the members
        // the user said hi to.
        server.api("sayHi", call -> {
            store.me(call);
            Store.Profile p = store.profile(call.body(UserInfoRequest.class).userId);
            synchronized (store) {
                if (store.blocked.contains(p.userId)) {
                    throw new ApiServer.ApiError(27, "blocked");
                }
                if (!store.saidHi.add(p.userId)) {
                    throw new ApiServer.ApiError(14, "said hi already");
                }
                ToggleBean answer = new ToggleBean();
                answer.count = store.saidHi.size();
                return answer;
            }
        });
    }

    private static MatchUser card(Store store, Store.Me me, Store.Profile p) {
        MatchUser card = new MatchUser();
        card.targetId = p.userId;
        card.source = "match";
        card.nickname = p.nickname;
        card.avatar = store.url(p.avatar);
        card.sex = String.valueOf(p.sex);
        card.age = p.age;
        card.height = p.height;
        card.country = new Locale("", p.country).getDisplayCountry(Locale.ENGLISH);
        card.countryIcon = store.flagUrl(p.country);
        card.location = p.city;
        card.info = p.friendIdea;
        card.videoUrl = p.videos.isEmpty() ? null : store.url(p.videos.get(0).url);
        card.phoneVerified = p.phoneVerified;
        card.needVip = p.vipOnly && !me.vip;
        return card;
    }

    private static ArticleBean userInfo(Store store, Store.Me me) {
        ArticleBean info = new ArticleBean();
        info.title = me.userId;
        info.cover = store.url(me.avatar);
        info.region = me.country;
        info.author = me.nickname;
        info.date = String.valueOf(me.sex);
        info.height = me.height;
        info.weight = me.weight;
        return info;
    }

    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Goods, banners, orders and the check that makes a paid order count. */
    private static void registerPay(ApiServer server, Store store) {
        Store.Data data = store.data;

        // Banners: note is the VIP screen's fromType, title the caption, author the image.
        server.api("textRecordList", call -> {
            store.me(call);
            List<TextRecord> list = new ArrayList<>();
            for (Store.Banner banner : data.banners) {
                TextRecord record = new TextRecord();
                record.note = banner.type;
                record.title = banner.text;
                record.author = store.url(banner.image);
                list.add(record);
            }
            return list;
        });

        server.api("goods", call -> {
            store.me(call);
            String source = call.body(GoodsRequest.class).source;
            String kind = "2".equals(source) ? "vip" : "1".equals(source) ? "diamonds" : null;
            if (kind == null) {
                throw new ApiServer.ApiError(400, "unknown source");
            }
            GoodsListResponse answer = new GoodsListResponse();
            answer.goodsList = new ArrayList<>();
            for (Store.Good g : data.goods) {
                if (g.kind.equals(kind)) {
                    VipGoods good = new VipGoods();
                    good.goodId = g.id;
                    good.name = g.name;
                    good.currency = data.currency;
                    good.price = g.price;
                    good.days = g.days;
                    answer.goodsList.add(good);
                }
            }
            answer.payTypes = payTypes(store);
            return answer;
        });

        server.api("diamonds", call -> {
            store.me(call);
            DiamondsBean answer = new DiamondsBean();
            answer.products = new ArrayList<>();
            for (Store.Good g : data.goods) {
                if (g.kind.equals("diamonds")) {
                    DiamondProduct product = new DiamondProduct();
                    product.productId = g.id;
                    product.name = g.name;
                    product.currency = data.currency;
                    product.price = g.price;
                    product.amount = g.amount;
                    product.tag = g.tag;
                    answer.products.add(product);
                }
            }
            answer.payTypes = payTypes(store);
            return answer;
        });

        server.api("createOrder", call -> {
            store.me(call);
            PayOrderRequest request = call.body(PayOrderRequest.class);
            return newOrder(store, request.goodId, "vip", request.payMode);
        });

        server.api("payDiamonds", call -> {
            store.me(call);
            PayRequest request = call.body(PayRequest.class);
            return newOrder(store, request.productId, "diamonds", request.payType);
        });

        // The store's purchase of an unpaid order of the user: the order is paid and counts.
        server.api("check_order", call -> {
            Store.Me me = store.me(call);
            CheckOrderRequest request = call.body(CheckOrderRequest.class);
            synchronized (store) {
                Store.Order order = null;
                for (Store.Order o : store.orders) {
                    if (o.id.equals(request.orderId)) {
                        order = o;
                    }
                }
                if (order == null || order.paid || !order.goodId.equals(request.productId)
                        || request.purchaseToken == null || request.purchaseToken.isEmpty()) {
                    throw new ApiServer.ApiError(403, "no unpaid order for this purchase");
                }
                order.paid = true;
                Store.Good good = store.good(order.goodId);
                if (order.kind.equals("vip")) {
                    me.vip = true;
                    store.vipUntil = Math.max(store.vipUntil, System.currentTimeMillis()) + good.days * DAY;
                } else {
                    me.balance += good.amount;
                }
                OrderStatusBean status = new OrderStatusBean();
                status.orderId = order.id;
                status.kind = order.kind;
                status.paid = true;
                List<OrderStatusBean> answer = new ArrayList<>();
                answer.add(status);
                return answer;
            }
        });

        server.api("userVipInfo", call -> {
            Store.Me me = store.me(call);
            TimerBean vip = new TimerBean();
            vip.running = me.vip;
            vip.elapsedMillis = Math.max(0, store.vipUntil - System.currentTimeMillis());
            return vip;
        });
    }

    /** The Mine tab's screens: visitors, blocked accounts, password, team messages. */
    private static void registerMine(ApiServer server, Store store) {
        // Visitors, each with the time of the latest visit as visitTime.
        server.api("goodsList", call -> {
            Store.Me me = store.me(call);
            List<VisitorBean> list = new ArrayList<>();
            java.util.Set<String> seen = new java.util.HashSet<>();
            synchronized (store) {
                for (int i = store.visits.size() - 1; i >= 0; i--) {
                    Store.Visit visit = store.visits.get(i);
                    if (!visit.visitedId.equals(me.userId) || store.blocked.contains(visit.visitorId)
                            || !seen.add(visit.visitorId)) {
                        continue;
                    }
                    Store.Profile p = store.profile(visit.visitorId);
                    VisitorBean visitor = new VisitorBean();
                    visitor.userId = p.userId;
                    visitor.accountId = p.account;
                    visitor.nickname = p.nickname;
                    visitor.avatar = store.url(p.avatar);
                    visitor.country = p.country;
                    visitor.visitTime = new java.text.SimpleDateFormat("MM/dd HH:mm", java.util.Locale.US)
                            .format(new java.util.Date(visit.time));
                    list.add(visitor);
                }
            }
            return list;
        });

        server.api("blockedList", call -> {
            store.me(call);
            List<BlockedUser> list = new ArrayList<>();
            synchronized (store) {
                for (String userId : store.blocked) {
                    Store.Profile p = store.profile(userId);
                    BlockedUser user = new BlockedUser();
                    user.userId = p.userId;
                    user.nickname = p.nickname;
                    user.avatar = store.url(p.avatar);
                    list.add(user);
                }
            }
            return list;
        });

        server.api("unblock", call -> {
            store.me(call);
            String userId = call.body(BlockedUser.class).userId;
            synchronized (store) {
                if (userId == null || !store.blocked.remove(userId)) {
                    throw new ApiServer.ApiError(404, "not blocked");
                }
            }
            return null;
        });

        // Code 8: the current password is wrong.
        server.api("changePwd", call -> {
            Store.Me me = store.me(call);
            ChangePwdRequest request = call.body(ChangePwdRequest.class);
            synchronized (store) {
                if (!me.password.equals(request.oldPassword)) {
                    throw new ApiServer.ApiError(8, "wrong password");
                }
                if (request.newPassword == null || request.newPassword.length() < 6 || request.newPassword.length() > 15) {
                    throw new ApiServer.ApiError(400, "password must have 6 to 15 characters");
                }
                me.password = request.newPassword;
            }
            return null;
        });

        // The uploads carry one file part; the new avatar, or a new album photo.
        server.api("uploadIcon", call -> {
            Store.Me me = store.me(call);
            me.avatar = store.saveUpload(filePart(call.raw));
            return null;
        });

        server.api("uploadImage", call -> {
            Store.Me me = store.me(call);
            String path = store.saveUpload(filePart(call.raw));
            synchronized (store) {
                me.photos.add(path);
            }
            ImageBean image = new ImageBean();
            image.url = store.url(path);
            return image;
        });

        server.api("photos", call -> {
            Store.Me me = store.me(call);
            PageRequest request = call.body(PageRequest.class);
            List<PhotoBean> list = new ArrayList<>();
            synchronized (store) {
                int from = me.photos.size() - 1 - (request.page - 1) * request.pageSize;
                for (int i = from; i >= 0 && i > from - request.pageSize; i--) {
                    PhotoBean photo = new PhotoBean();
                    photo.url = store.url(me.photos.get(i));
                    list.add(photo);
                }
            }
            return list;
        });

        server.api("editUserInfo", call -> {
            Store.Me me = store.me(call);
            EditUserInfoRequest request = call.body(EditUserInfoRequest.class);
            if (request.height < 100 || request.height > 250 || request.weight < 30 || request.weight > 250) {
                throw new ApiServer.ApiError(400, "height or weight out of range");
            }
            synchronized (store) {
                if (request.nickname != null && !request.nickname.isEmpty()) {
                    me.nickname = request.nickname;
                }
                me.height = request.height;
                me.weight = request.weight;
            }
            return null;
        });

        server.api("payHistory", call -> {
            store.me(call);
            List<PayHistoryBean> list = new ArrayList<>();
            synchronized (store) {
                for (int i = store.orders.size() - 1; i >= 0; i--) {
                    Store.Order order = store.orders.get(i);
                    if (!order.paid) {
                        continue;
                    }
                    Store.Good good = store.good(order.goodId);
                    PayHistoryBean item = new PayHistoryBean();
                    item.productName = good.name;
                    item.type = order.kind.equals("diamonds") ? "1" : "2";
                    item.currency = store.data.currency;
                    item.price = good.price;
                    item.time = order.time;
                    list.add(item);
                }
            }
            return list;
        });

        server.api("teamMessages", call -> {
            store.me(call);
            TeamListRequest request = call.body(TeamListRequest.class);
            List<Store.TeamMessage> all = store.data.teamMessages;
            TeamListResponse answer = new TeamListResponse();
            answer.list = new ArrayList<>();
            int from = (request.page - 1) * request.pageSize;
            for (int i = all.size() - 1 - from; i >= 0 && i > all.size() - 1 - from - request.pageSize; i--) {
                TeamListResponse.TeamMessage message = new TeamListResponse.TeamMessage();
                message.content = all.get(i).text;
                message.time = all.get(i).time;
                answer.list.add(message);
            }
            return answer;
        });
    }

    /** The bytes of a multipart body's first part. */
    static byte[] filePart(byte[] raw) {
        String text = new String(raw, java.nio.charset.StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        int start = text.indexOf("\r\n\r\n");
        if (lineEnd < 0 || start < 0) {
            throw new ApiServer.ApiError(400, "no file");
        }
        int end = text.indexOf("\r\n" + text.substring(0, lineEnd), start);
        if (end < 0) {
            throw new ApiServer.ApiError(400, "no file");
        }
        return java.util.Arrays.copyOfRange(raw, start + 4, end);
    }

    private static List<PayTypeBean> payTypes(Store store) {
        List<PayTypeBean> list = new ArrayList<>();
        for (String type : store.data.payTypes) {
            PayTypeBean payType = new PayTypeBean();
            payType.payType = type;
            payType.name = type;
            payType.iconUrl = store.url(store.data.payIcons.get(type));
            list.add(payType);
        }
        return list;
    }

    /** Key: the new order's id; value: the good to buy in the store. */
    private static KeyValueBean newOrder(Store store, String goodId, String kind, String payType) {
        Store.Good good = store.good(goodId);
        if (!good.kind.equals(kind) || !store.data.payTypes.contains(payType)) {
            throw new ApiServer.ApiError(400, "no such good or pay type");
        }
        Store.Order order = new Store.Order();
        order.goodId = goodId;
        order.kind = kind;
        order.payType = payType;
        order.time = System.currentTimeMillis();
        synchronized (store) {
            order.id = "order" + (store.orders.size() + 1);
            store.orders.add(order);
        }
        KeyValueBean answer = new KeyValueBean();
        answer.key = order.id;
        answer.value = goodId;
        return answer;
    }

    /**
     * The IM replacement's server side: sign-in, messages, custom notifications and call signalling
     * per account.
     */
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

        // A file a message carries (its bytes are the body); answers the URL it is served at.
        server.plain("/im/upload", call -> {
            JsonObject answer = result(true, null);
            answer.addProperty("url", store.url(store.saveUpload(call.raw)));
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

        // A call signal (type INVITE, ACCEPT, REJECT, CANCEL_INVITE or CLOSE) about channelId.
        server.plain("/im/signal", call -> {
            String to = call.body.get("to").getAsString();
            if (!store.knowsAccount(to) || store.isBlockedAccount(to)) {
                return result(false, "unknown account");
            }
            synchronized (store) {
                store.signals.computeIfAbsent(to, k -> new ArrayList<>()).add(call.body.deepCopy());
            }
            return result(true, null);
        });

        server.plain("/im/pull", call -> {
            String account = call.body.get("account").getAsString();
            JsonObject answer = new JsonObject();
            synchronized (store) {
                answer.add("messages", drain(store.inbox.remove(account)));
                answer.add("notifications", drain(store.notifications.remove(account)));
                answer.add("signals", drain(store.signals.remove(account)));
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
