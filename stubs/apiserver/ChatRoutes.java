// Part of the API server's replacement (see ApiServer): the routes of the chat, the gifts, the
// calls and the messages tab.
package apiserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.chat.main.model.bean.GiftItem;
import app.chat.main.model.request.BlockRequest;
import app.chat.main.model.request.CallCheckRequest;
import app.chat.main.model.request.ChannelBindRequest;
import app.chat.main.model.request.ConsumeRequest;
import app.chat.main.model.request.GiftRequest;
import app.chat.main.model.request.TransformRequest;
import app.chat.main.model.request.UnlockPhotoRequest;
import app.chat.main.model.request.UserInfoRequest;
import app.chat.main.model.request.UserQueryRequest;
import app.chat.main.model.response.CallCheckResult;
import app.chat.main.model.response.UnlockResult;
import app.chat.request.CheckAccountRequest;
import app.chat.result.ActionResult;
import app.chat.result.ReadResult;
import app.model.photo.PrivatePhotoInfo;
import app.remote.request.ContactRequest;
import core.model.UserBean;

final class ChatRoutes {
    /** Short of diamonds; the VIP time is over. */
    static final int NO_DIAMONDS = 9, VIP_EXPIRED = 35;

    private ChatRoutes() {
    }

    static void register(ApiServer server, Store store) {
        Store.Data data = store.data;

        server.api("batchQueryUsers", call -> {
            store.me(call);
            List<UserBean> users = new ArrayList<>();
            for (String id : call.body(UserQueryRequest.class).ids) {
                users.add(user(store, store.profile(id)));
            }
            return users;
        });

        // The price of the member's private photos; each unlock is confirmed until the first one.
        server.api("getUserInfo", call -> {
            store.me(call);
            store.profile(call.body(UserInfoRequest.class).userId);
            PrivatePhotoInfo info = new PrivatePhotoInfo();
            info.confirmRequired = store.unlockedPhotos.isEmpty();
            info.priceText = "Unlock a private photo for <b>" + data.photoPrice + "</b> diamonds";
            return info;
        });

        server.api("unlockPrivatePhoto", call -> {
            Store.Me me = store.me(call);
            UnlockPhotoRequest request = call.body(UnlockPhotoRequest.class);
            Store.PrivatePhoto photo = null;
            for (Store.PrivatePhoto p : data.privatePhotos) {
                if (p.id == request.photoId) {
                    photo = p;
                }
            }
            if (photo == null) {
                throw new ApiServer.ApiError(404, "no such photo");
            }
            synchronized (store) {
                int price = store.unlockedPhotos.contains(photo.id) ? 0 : data.photoPrice;
                charge(me, price);
                store.unlockedPhotos.add(photo.id);
                UnlockResult result = new UnlockResult();
                result.photoUrl = store.url(photo.url);
                result.buyDiamonds = price;
                result.tip = me.nickname + " unlocked your private photo for " + price + " diamonds";
                return result;
            }
        });

        // Sending: VIP always, else while the free messages last.
        server.api("checkSend", call -> {
            Store.Me me = store.me(call);
            store.profile(call.body(CheckAccountRequest.class).accId);
            ActionResult result = new ActionResult();
            synchronized (store) {
                boolean free = store.freeMessagesUsed < data.freeMessages;
                if (!me.vip && free) {
                    store.freeMessagesUsed++;
                }
                result.action = me.vip || free ? "1" : "2";
            }
            return result;
        });

        // A message to a member goes to the account that answers for them: their own.
        server.api("checkAccount", call -> {
            store.me(call);
            String account = call.body(CheckAccountRequest.class).accId;
            ReadResult result = new ReadResult();
            result.success = store.knowsAccount(account) && !store.isBlockedAccount(account);
            result.content = result.success ? store.profile(account).account : null;
            return result;
        });

        // A text that the phrase table of the member's country holds (trimmed, any case) is
        // translated; any other text is refused, so it goes out untranslated.
        server.api("transform", call -> {
            store.me(call);
            TransformRequest request = call.body(TransformRequest.class);
            Map<String, String> table = data.phrases.get(store.profile(request.sessionId).country);
            if (table != null && request.content != null) {
                for (Map.Entry<String, String> phrase : table.entrySet()) {
                    if (phrase.getKey().equalsIgnoreCase(request.content.trim())) {
                        return phrase.getValue();
                    }
                }
            }
            throw new ApiServer.ApiError(31, "no translation for this text");
        });

        server.api("vipMode", call -> store.me(call).vip ? 1 : 0);

        // The members to call from the messages tab: those online, a page of them.
        server.api("getContacts", call -> {
            store.me(call);
            ContactRequest request = call.body(ContactRequest.class);
            List<UserBean> online = new ArrayList<>();
            for (Store.Profile p : store.visibleProfiles()) {
                if (p.online) {
                    online.add(user(store, p));
                }
            }
            int from = Math.min(online.size(), Math.max(0, request.pageIndex - 1) * request.pageSize);
            return new ArrayList<>(online.subList(from, Math.min(online.size(), from + request.pageSize)));
        });

        server.api("block", call -> {
            store.me(call);
            Store.Profile p = store.profile(call.body(BlockRequest.class).userId);
            synchronized (store) {
                store.blocked.add(p.userId);
            }
            return p.account;
        });

        server.api("giftList", call -> {
            store.me(call);
            List<GiftItem> gifts = new ArrayList<>();
            for (Store.Gift g : data.gifts) {
                gifts.add(gift(store, g, 0));
            }
            return gifts;
        });

        // A gift bought for a member: its price goes, the member's count of it grows.
        server.api("sendGift", call -> {
            Store.Me me = store.me(call);
            GiftRequest request = call.body(GiftRequest.class);
            Store.Profile p = store.profile(request.accId);
            for (Store.Gift g : data.gifts) {
                if (g.id == request.giftId) {
                    synchronized (store) {
                        charge(me, g.price);
                        p.gifts.merge(String.valueOf(g.id), 1, Integer::sum);
                        return me.balance;
                    }
                }
            }
            throw new ApiServer.ApiError(404, "no such gift");
        });

        // A call needs VIP and the diamonds of a minute; the token names the call's RTC channel.
        server.api("checkCall", call -> {
            Store.Me me = store.me(call);
            Store.Profile p = store.profile(call.body(CallCheckRequest.class).accId);
            CallCheckResult result = new CallCheckResult();
            result.vip = me.vip;
            result.enoughDiamonds = me.balance >= data.callPricePerMinute;
            result.canCall = result.vip && result.enoughDiamonds && !store.isBlockedAccount(p.account);
            result.token = result.canCall ? "rtc:" + me.account + ":" + p.account : null;
            return result;
        });

        server.api("consumeDiamond", call -> {
            Store.Me me = store.me(call);
            ConsumeRequest request = call.body(ConsumeRequest.class);
            if (request.channelId == null) {
                throw new ApiServer.ApiError(400, "no channel");
            }
            if (!me.vip) {
                throw new ApiServer.ApiError(VIP_EXPIRED, "VIP expired");
            }
            synchronized (store) {
                charge(me, data.callPricePerMinute);
                Store.Charge charge = new Store.Charge();
                charge.account = request.imId;
                charge.channelId = request.channelId;
                charge.diamonds = data.callPricePerMinute;
                store.charges.add(charge);
                return me.balance;
            }
        });

        server.api("bindChannel", call -> {
            store.me(call);
            ChannelBindRequest request = call.body(ChannelBindRequest.class);
            synchronized (store) {
                store.channels.put(request.imCh, request.rtcCh);
            }
            return null;
        });

        server.api("hasRated", call -> {
            store.me(call);
            return store.rated.contains(call.body(UserQueryRequest.class).ids.get(0));
        });
    }

    /** Takes price diamonds from the user, or refuses with NO_DIAMONDS. */
    private static void charge(Store.Me me, int price) {
        if (me.balance < price) {
            throw new ApiServer.ApiError(NO_DIAMONDS, "not enough diamonds");
        }
        me.balance -= price;
    }

    static UserBean user(Store store, Store.Profile p) {
        UserBean user = new UserBean();
        user.id = Integer.parseInt(p.userId);
        user.userId = p.userId;
        user.yxId = p.account;
        user.chatKey = p.account;
        user.nickname = p.nickname;
        user.avatar = store.url(p.avatar);
        user.photo = p.photos.isEmpty() ? null : store.url(p.photos.get(0));
        user.flag = store.flagUrl(p.country);
        user.gender = String.valueOf(p.sex);
        user.online = p.online;
        user.busy = p.busy;
        user.gifts = new ArrayList<>();
        for (Store.Gift g : store.data.gifts) {
            Integer count = p.gifts.get(String.valueOf(g.id));
            if (count != null && count > 0) {
                user.gifts.add(gift(store, g, count));
            }
        }
        return user;
    }

    private static GiftItem gift(Store store, Store.Gift g, int count) {
        GiftItem item = new GiftItem();
        item.id = g.id;
        item.name = g.name;
        item.icon = store.url(g.icon);
        item.effect = store.url(g.effect);
        item.price = g.price;
        item.count = count;
        return item;
    }
}
