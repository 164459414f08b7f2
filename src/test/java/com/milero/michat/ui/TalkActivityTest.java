/*
 * Robolectric tests drive the one-to-one chat screen against the signed-in test API server. They
 * cover history paging, one row per message kind, sending text, emoji, voice, pictures and gifts,
 * live incoming messages and typing, refused sends and resend, locked photos, location and
 * question cards, robot call messages, and the call check behind the call buttons. Incoming
 * messages are injected through ChatTesting.receive, and copies the server relayed are read back
 * with ChatTesting.messagesTo. Each chat is opened through open(), which follows the intent the
 * app starts and records the controller so tearDown can destroy it. Tests raise VIP or balance in
 * server.store to move between the refused and allowed paths.
 */
package com.milero.michat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.selvidor.findupro.android.R;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.SimpleMessage;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.milero.michat.achat.ui.model.UserModel;
import com.milero.michat.achat.ui.ui.NERTCAudioCallActivity;
import com.milero.michat.achat.ui.ui.NERTCVideoCallActivity;
import com.selvidor.findupro.android.home.activity.ImageReviewActivity;
import com.selvidor.findupro.android.mine.activity.DiamondsActivity;
import com.selvidor.findupro.android.home.activity.PersonalInfoActivity;
import com.selvidor.findupro.android.mine.activity.VipActivity;
import com.selvidor.findupro.android.video.activity.ReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;
import app.AppIds;
import app.chat.main.attachment.AskGiftAttachment;
import app.chat.main.attachment.CallAttachment;
import app.chat.main.attachment.GiftAttachment;
import app.chat.main.attachment.LocationAttachment;
import app.chat.main.attachment.PhotoAttachment;
import app.chat.main.attachment.QuestionAttachment;
import app.chat.main.adapter.AnswerAdapter;
import app.chat.main.model.QaItem;
import app.chat.main.model.TradeTip;
import app.client.core.main.common.AppSettings;
import app.talk.BuyPhotoDialog;
import app.talk.GiftDialogFragment;
import com.app.client.core.event.VipEvent;
import org.greenrobot.eventbus.EventBus;
import java.util.Arrays;
import app.chat.main.attachment.TipAttachment;
import app.chat.main.widget.EmojiView;
import com.selvidor.findupro.android.video.activity.VideoActivity;
import app.chat.send.audio.AudioPlayerManager;
import app.im.util.WindowUtils;
import app.talk.TalkChildClickListener;
import com.netease.nimlib.sdk.RequestCallback;
import app.talk.TalkRefreshListener;
import app.chat.kit.talk.observer.TalkMessageReceiver;
import com.milero.michat.achat.ui.ui.RobotAutoPlayAVActivity;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import download.VideoDownloader;
import testing.ApiTestServer;
import testing.ChatTesting;

@RunWith(RobolectricTestRunner.class)
public class TalkActivityTest {
    private static final String ANNA = "im20001";
    private ApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every chat controller a test builds. Tests reach earlier screens by index and tearDown
     * destroys those still alive.
     */
    private final List<ActivityController<TalkActivity>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ApiTestServer.signedIn();
        // Starting non-VIP with no free messages used means sends go through until a test uses up
        // the quota itself.
        server.store.data.me.vip = false;
        server.store.freeMessagesUsed = 0;
        ChatTesting.grantPermissions();
    }

    @After
    public void tearDown() {
        for (ActivityController<TalkActivity> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.destroy();
            }
        }
    }

    /** The chat with the member userId, opened as the profile's message button or a notification does. */
    private TalkActivity open(String userId) throws Exception {
        // startByUserId may launch the chat only after a lookup, so the shadow is polled until a
        // started intent appears, and the first intent found is the chat.
        TalkActivity.startByUserId(app, userId);
        List<Intent> started = new ArrayList<>();
        ApiTestServer.awaitMain(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                started.add(next);
            }
            return !started.isEmpty();
        });
        ActivityController<TalkActivity> screen = Robolectric.buildActivity(TalkActivity.class, started.get(0));
        screen.get().destroyed = true;
        screens.add(screen.setup());
        return screen.get();
    }

    /**
     * Builds an incoming text message from the given account. Its time decides where it sorts in
     * the history.
     */
    static SimpleMessage text(String from, String text, long time) {
        SimpleMessage m = new SimpleMessage();
        m.setFromAccount(from);
        m.setMsgType(MsgTypeEnum.text);
        m.setDirect(MsgDirectionEnum.In);
        m.setContent(text);
        m.setTime(time);
        return m;
    }

    @Test
    public void theChatShowsThePeerAndPagesItsHistory() throws Exception {
        long now = System.currentTimeMillis();
        // 25 messages one second apart, the oldest ("hi 0") 100 seconds ago and the newest ("hi
        // 24") 76 seconds ago.
        for (int i = 0; i < 25; i++) {
            ChatTesting.receive(server, text(ANNA, "hi " + i, now - 100000 + i * 1000));
        }
        // The chat is opened only after all 25 are stored and unread locally.
        ApiTestServer.awaitMain(() -> NIMClient.getService(MsgService.class).getTotalUnreadCount() == 25);
        TalkActivity chat = open("20001");
        ApiTestServer.awaitMain(() -> chat.msgAdapter.getItemCount() == 20);
        assertEquals("Anna", chat.binding.tvNickname.getText().toString());
        assertEquals(app.getString(R.string.online), chat.binding.tvOnline.getText().toString());
        // The first page holds the newest 20, so it starts at "hi 5" (25 - 20 = 5).
        assertEquals("hi 5", chat.msgAdapter.getItem(0).getContent());
        assertEquals(1, chat.msgAdapter.getItemViewType(0));

        new TalkRefreshListener(chat).onRefresh();
        // The refresh pages in the remaining 5 older messages, moving "hi 0" to the top.
        ApiTestServer.awaitMain(() -> chat.msgAdapter.getItemCount() == 25);
        assertEquals("hi 0", chat.msgAdapter.getItem(0).getContent());
        // Opening and paging the chat marks everything read, bringing the total from 25 to 0.
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }

    static SimpleMessage custom(String from, MsgTypeEnum type, MsgAttachment attachment, long time) {
        // Reuses text() with no content, then swaps in the message type and attachment.
        SimpleMessage m = text(from, null, time);
        m.setMsgType(type);
        m.setAttachment(attachment);
        return m;
    }

    /** The chat's rows laid out on a tall screen. */
    private static View row(TalkActivity chat, int position) {
        chat.binding.recyclerView.measure(0, 0);
        // 20000 pixels of height lays out every row these tests read.
        chat.binding.recyclerView.layout(0, 0, 1000, 20000);
        return chat.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void eachKindOfMessageShowsInItsRowAndAVideoOpensThePlayer() throws Exception {
        long t = System.currentTimeMillis() - 60000;
        NetCallAttachment call = new NetCallAttachment();
        // A 65-second call record; the row shows 65 seconds as "01:05" (1 minute, 5 seconds).
        call.load("{\"type\":2,\"status\":1,\"durations\":[{\"accid\":\"im10001\",\"duration\":65}]}");
        VideoAttachment video = new VideoAttachment();
        video.setUrl(server.baseUrl + "media/clip.mp4");
        GiftAttachment gift = new GiftAttachment();
        gift.giftName = "Rose";
        TipAttachment tip = new TipAttachment();
        tip.text = "Be kind";
        AskGiftAttachment wish = new AskGiftAttachment();
        wish.text = "[{\"id\":1,\"name\":\"Rose\",\"price\":10}]";
        CallAttachment invite = new CallAttachment();
        invite.callType = 1;
        // attachments and types are parallel arrays: entry i is sent with type i, and the times
        // keep them in array order.
        MsgAttachment[] attachments = {call, video, gift, tip, wish, invite, new LocationAttachment()};
        MsgTypeEnum[] types = {MsgTypeEnum.avchat, MsgTypeEnum.video, MsgTypeEnum.custom, MsgTypeEnum.custom,
                MsgTypeEnum.custom, MsgTypeEnum.custom, MsgTypeEnum.custom};
        for (int i = 0; i < attachments.length; i++) {
            ChatTesting.receive(server, custom(ANNA, types[i], attachments[i], t + i * 1000));
        }
        ApiTestServer.awaitMain(() -> NIMClient.getService(MsgService.class).getTotalUnreadCount() == attachments.length);
        TalkActivity chat = open("20001");
        ApiTestServer.awaitMain(() -> chat.msgAdapter.getItemCount() == attachments.length);
        // The expected view type of each row, in the same order as the attachments.
        int[] expected = {7, 16, 12, 4, 15, 9, 18};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], chat.msgAdapter.getItemViewType(i));
            assertTrue(row(chat, i).getVisibility() == View.VISIBLE);
        }
        assertEquals("01:05", ((android.widget.TextView) row(chat, 0).findViewById(AppIds.tv_content)).getText().toString());

        row(chat, 1).findViewById(AppIds.iv_image).performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), player.getComponent().getClassName());
        // Tapping the video thumbnail opens the player with the attachment's URL.
        assertEquals(video.getUrl(), player.getStringExtra("url"));
    }

    /** The last message sent to ANNA, as the server keeps it. */
    private JsonObject lastToAnna() {
        List<JsonObject> messages = ChatTesting.messagesTo(server, ANNA);
        // Null when nothing has been relayed to ANNA yet.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    @Test
    public void aTextWithAnEmojiIsRelayedToThePeerAndStaysInTheHistoryAndAPhraseGoesTranslated() throws Exception {
        // Clearing the peers' inboxes and ANNA's notifications means the first relayed message and
        // notification found belong to this test.
        server.store.inbox.remove(ANNA);
        server.store.inbox.remove("im20002");
        server.store.notifications.remove(ANNA);
        TalkActivity chat = open("20001");
        // Tapping the first emoji cell inserts EMOJI[0] at the start of the input.
        chat.binding.layoutMsg.emojiView.getChildAt(0).performClick();
        chat.binding.layoutMsg.etContent.append(" hello");
        String text = EmojiView.EMOJI[0] + " hello";
        assertEquals(text, chat.binding.layoutMsg.etContent.getText().toString());
        ApiTestServer.awaitMain(() -> server.store.notifications.get(ANNA) != null);
        // Typing sends the peer a notification whose content contains 1001, the same id the
        // live-typing test injects.
        assertTrue(server.store.notifications.get(ANNA).get(0).get("content").getAsString().contains("1001"));

        chat.binding.layoutMsg.ivSend.performClick();
        ApiTestServer.awaitMain(() -> lastToAnna() != null);
        JsonObject copy = lastToAnna();
        // The relayed copy carries the typed text and names the peer as receiver.
        assertEquals(text, copy.get("3").getAsString());
        assertEquals(ANNA, copy.getAsJsonObject("12").get("rAccId").getAsString());
        // The local copy turns read once the server has taken it.
        ApiTestServer.awaitMain(() -> chat.msgAdapter.getItem(0).getStatus() == MsgStatusEnum.read);
        // no phrase table holds it: it goes out untranslated
        assertFalse(copy.getAsJsonObject("12").has("transformContent"));
        assertEquals(View.GONE, row(chat, 0).findViewById(AppIds.tv_content_translate).getVisibility());

        // The first chat is destroyed and the same peer reopened, showing that the sent text comes
        // back from stored history.
        screens.get(0).destroy();
        TalkActivity again = open("20001");
        ApiTestServer.awaitMain(() -> again.msgAdapter.getItemCount() == 2);
        assertEquals(text, again.msgAdapter.getItem(0).getContent());
        assertEquals(2, again.msgAdapter.getItemViewType(0));

        // Sofia's table (Brazil) holds it
        TalkActivity sofia = open("20002");
        // The phrase is typed with surrounding spaces and a capital letter, yet is still
        // translated, so the lookup does not match on the raw text.
        sofia.binding.layoutMsg.etContent.setText(" Hello ");
        sofia.binding.layoutMsg.ivSend.performClick();
        ApiTestServer.awaitMain(() -> !ChatTesting.messagesTo(server, "im20002").isEmpty()
                && sofia.msgAdapter.getItem(0).getStatus() == MsgStatusEnum.read);
        assertEquals("olá", ChatTesting.messagesTo(server, "im20002").get(0).getAsJsonObject("12")
                .get("transformContent").getAsString());
        // The translation is shown under the sent text as well as being sent in the relay.
        TextView translation = row(sofia, 0).findViewById(AppIds.tv_content_translate);
        assertEquals(View.VISIBLE, translation.getVisibility());
        assertEquals("olá", translation.getText().toString());
    }

    @Test
    public void theOthersMessagesAndTypingShowLive() throws Exception {
        TalkActivity chat = open("20001");
        JsonObject typing = new JsonObject();
        typing.addProperty("from", ANNA);
        // showTime 3 in the payload matches the three seconds idled below, after which the
        // indicator is hidden.
        typing.addProperty("content", "{\"id\":1001,\"data\":{\"showTime\":3}}");
        // The notification goes straight into the signed-in account's queue on the server, as a
        // peer's typing would arrive.
        server.store.notifications.computeIfAbsent(server.store.data.me.account, k -> new ArrayList<>()).add(typing);
        ApiTestServer.awaitMain(() -> chat.binding.tvInputing.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, chat.binding.tvInputing.getVisibility());

        // A message arriving while the chat is open is added live as its only row.
        ChatTesting.receive(server, text(ANNA, "are you there?", System.currentTimeMillis()));
        ApiTestServer.awaitMain(() -> chat.msgAdapter.getItemCount() == 1);
        assertEquals("are you there?", chat.msgAdapter.getItem(0).getContent());
    }

    @Test
    public void aMessagePulledAsTheChatComesBackCountsAsRead() throws Exception {
        TalkActivity chat = open("20001");
        screens.get(0).pause();
        ChatTesting.receive(server, text(ANNA, "back?", System.currentTimeMillis()));
        // the pull thread takes it while the chat is away; the main looper delivers it after the chat is back
        for (int i = 0; i < 500 && !ChatTesting.messagesTo(server, server.store.data.me.account).isEmpty(); i++) {
            // Waits up to 500 x 10 ms = 5 s for the signed-in account's queue on the server to
            // empty, which shows the message was pulled.
            Thread.sleep(10);
        }
        // The extra 200 ms lets the pull thread post the message before the chat resumes.
        Thread.sleep(200);
        screens.get(0).resume();
        ApiTestServer.awaitMain(() -> chat.msgAdapter.getItemCount() == 1);
        // Delivery after the resume counts the message as read, leaving no unread total.
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }

    @Test
    public void aRefusedSendIsKeptFailedOffersVipAndIsResentLater() throws Exception {
        // Setting the counter to the free allowance makes the next send the one the server
        // refuses.
        server.store.freeMessagesUsed = server.store.data.freeMessages;
        TalkActivity chat = open("20002");
        chat.binding.layoutMsg.etContent.setText("one more");
        chat.binding.layoutMsg.ivSend.performClick();
        // The refused message stays in the list with fail status.
        ApiTestServer.awaitMain(() -> chat.msgAdapter.getItem(0).getStatus() == MsgStatusEnum.fail);
        Intent vip = shadowOf(app).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        // The refusal opens VIP with fromType "1".
        assertEquals("1", vip.getStringExtra("fromType"));

        server.store.data.me.vip = true;
        chat.binding.recyclerView.measure(0, 0);
        chat.binding.recyclerView.layout(0, 0, 1000, 2000);
        // A failed row shows the alert icon; tapping it after becoming VIP resends the same text.
        View alert = chat.binding.recyclerView.getChildAt(0).findViewById(AppIds.iv_alert);
        assertEquals(View.VISIBLE, alert.getVisibility());
        new TalkChildClickListener(chat).onItemChildClick(chat.msgAdapter, alert, 0);
        ApiTestServer.awaitMain(() -> ChatTesting.messagesTo(server, "im20002").stream()
                .anyMatch(m -> "one more".equals(m.get("3").getAsString())));
    }

    /** A touch on the screen over view, dy above its top (inside from -40), routed as the window routes it. */
    private static void touch(View view, int action, float dy) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // y is the view's top minus dy, so dy -5 lands 5 pixels inside the button and dy 100 lands
        // 100 pixels above it. Dispatching from the root view routes the event as the window
        // would.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at[0] + 10, at[1] - dy, 0));
    }

    @Test
    public void aVoiceClipIsRecordedWhileHeldSentOnReleaseAndPlaysOnTheEarpieceWhenNear() throws Exception {
        server.store.inbox.remove(ANNA);
        TalkActivity chat = open("20001");
        // The voice toggle swaps the text input for the hold-to-talk button.
        chat.binding.layoutMsg.ivVoice.performClick();
        View button = chat.binding.layoutMsg.btnVoice;
        assertEquals(View.VISIBLE, button.getVisibility());

        touch(button, MotionEvent.ACTION_DOWN, -5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Releasing 100 pixels above the button after 2 s cancels the recording, so nothing is
        // added.
        touch(button, MotionEvent.ACTION_UP, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, chat.msgAdapter.getItemCount());

        touch(button, MotionEvent.ACTION_DOWN, -5);
        // Holding the button shows the recording panel.
        assertEquals(View.VISIBLE, chat.binding.llRecord.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Releasing inside the button after 3 s sends the clip, and its attachment records dur 3.
        touch(button, MotionEvent.ACTION_UP, -5);
        ApiTestServer.awaitMain(() -> lastToAnna() != null && chat.msgAdapter.getItemCount() == 2);
        assertEquals("audio", lastToAnna().get("5").getAsString());
        assertTrue(lastToAnna().get("8").getAsString().contains("\"dur\":3"));
        IMMessage clip = chat.msgAdapter.getItem(0);
        assertEquals(11, chat.msgAdapter.getItemViewType(0));

        String path = ((com.netease.nimlib.sdk.msg.attachment.AudioAttachment) clip.getAttachment()).getPath();
        // Registers a 3000 ms duration for the clip's path; Robolectric's shadow player needs this
        // to prepare that data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        chat.binding.recyclerView.measure(0, 0);
        chat.binding.recyclerView.layout(0, 0, 1000, 2000);
        chat.binding.recyclerView.getChildAt(0).findViewById(AppIds.ll_voice).performClick();
        AudioPlayerManager player = AudioPlayerManager.getInstance(app);
        assertTrue(player.isPlaying());
        android.hardware.Sensor proximity = ShadowSensor.newInstance(android.hardware.Sensor.TYPE_PROXIMITY);
        // A proximity reading of 0 (near) moves playback to the voice-call stream without stopping
        // it.
        chat.proximityHelper.sensorListener.onSensorChanged(SensorEventBuilder.newBuilder(proximity, new float[]{0f}).build());
        assertEquals(android.media.AudioManager.STREAM_VOICE_CALL, player.streamType);
        assertTrue(player.isPlaying());
        // A reading of 5 (far) moves it back to the music stream.
        chat.proximityHelper.sensorListener.onSensorChanged(SensorEventBuilder.newBuilder(proximity, new float[]{5f}).build());
        assertEquals(android.media.AudioManager.STREAM_MUSIC, player.streamType);
    }

    @Test
    public void aPickedPictureIsSentAndOpensInTheViewer() throws Exception {
        server.store.inbox.remove(ANNA);
        TalkActivity chat = open("20001");
        File picture = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A three-byte file stands in for the picked picture, and the uploaded copy is
            // compared with it below.
            out.write(new byte[]{1, 2, 3});
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(picture.getPath());
        // The picker result is handed to onActivityResult directly, as the picture picker would
        // return it.
        chat.onActivityResult(PictureConfig.CHOOSE_REQUEST, android.app.Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        ApiTestServer.awaitMain(() -> lastToAnna() != null && chat.msgAdapter.getItem(0).getStatus() == MsgStatusEnum.read);
        assertEquals("image", lastToAnna().get("5").getAsString());
        assertEquals(6, chat.msgAdapter.getItemViewType(0));
        String url = com.google.gson.JsonParser.parseString(lastToAnna().get("8").getAsString()).getAsJsonObject().get("url").getAsString();
        // The attachment's URL is fetched from the test server, and its bytes must be the three
        // written above.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(Arrays.equals(new byte[]{1, 2, 3}, in.readAllBytes()));
        }

        chat.binding.recyclerView.measure(0, 0);
        chat.binding.recyclerView.layout(0, 0, 1000, 2000);
        chat.binding.recyclerView.getChildAt(0).findViewById(AppIds.iv_image).performClick();
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageReviewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer may receive no URL list; if it does, the list must include the local path.
        assertTrue(viewer.getStringArrayListExtra("imageUrls") == null
                || viewer.getStringArrayListExtra("imageUrls").contains(picture.getPath()));
    }

    @Test
    public void thePeersProfileOpensAndReportOrBlockFollowFromTheMenu() throws Exception {
        TalkActivity chat = open("20003");
        chat.binding.llHeadNav.performClick();
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        // Tapping the header opens the peer's profile with user id 20003.
        assertEquals("20003", profile.getStringExtra("intent_key_user_id"));

        chat.binding.ivOption.performClick();
        android.widget.PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        // The report entry in the options popup opens the report screen.
        menu.getContentView().findViewById(R.id.tv_report).performClick();
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());

        chat.binding.ivOption.performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_block).performClick();
        ApiTestServer.awaitMain(chat::isFinishing);
        // Blocking finishes the chat and records 20003 on the server. remove() checks that and
        // also clears it.
        assertTrue(server.store.blocked.remove("20003"));
    }

    private void assertOpened(Class<?> screen, String fromType) {
        // fromType is checked only when a value is given; null skips the check.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (fromType != null) {
            assertEquals(fromType, next.getStringExtra("fromType"));
        }
    }

    @Test
    public void aGiftNeedsVipModeAndIsBoughtAndSentInIt() throws Exception {
        server.store.inbox.remove(ANNA);
        TalkActivity chat = open("20001");
        chat.binding.layoutMsg.ivGift.performClick();
        ApiTestServer.awaitMain(() -> shadowOf(app).peekNextStartedActivity() != null);
        // A non-VIP tapping the gift icon is sent to VIP with fromType "1".
        assertOpened(VipActivity.class, "1");

        server.store.data.me.vip = true;
        server.store.data.me.balance = 100;
        chat.binding.layoutMsg.ivGift.performClick();
        ApiTestServer.awaitMain(() -> chat.getSupportFragmentManager().findFragmentByTag("giftDialog") != null);
        GiftDialogFragment gifts = (GiftDialogFragment) chat.getSupportFragmentManager().findFragmentByTag("giftDialog");
        // Waiting for more than one gift makes index 1 valid below.
        ApiTestServer.awaitMain(() -> gifts.adapter.getData().size() > 1);
        gifts.adapter.getOnItemClickListener().onItemClick(gifts.adapter, chat.binding.ivHead, 1);
        ApiTestServer.awaitMain(() -> lastToAnna() != null);
        assertTrue(lastToAnna().get("8").getAsString().contains("\"giftName\":\"" + server.store.data.gifts.get(1).name));
        // Example: a gift of price p bought with 100 leaves 100 - p.
        assertEquals(100 - server.store.data.gifts.get(1).price, server.store.data.me.balance);
        // The sent gift appears in the chat as a row of type 13.
        ApiTestServer.awaitMain(() -> chat.msgAdapter.getItemCount() > 0 && chat.msgAdapter.getItemViewType(0) == 13);
    }

    @Test
    public void aLockedPhotoIsBoughtForItsPriceOrSendsTheUserForDiamonds() throws Exception {
        server.store.unlockedPhotos.clear();
        server.store.data.me.balance = 0;
        PhotoAttachment locked = new PhotoAttachment();
        locked.photoId = "1";
        locked.isPrivate = true;
        // The full and thumbnail URLs both point at the first private photo's thumbnail on the
        // test server.
        locked.url = locked.thumbUrl = server.baseUrl + server.store.data.privatePhotos.get(0).thumb;
        ChatTesting.receive(server, custom(ANNA, MsgTypeEnum.custom, locked, System.currentTimeMillis()));
        TalkActivity chat = open("20001");
        // The lock state depends on extraInfo, so the wait covers it as well as the row.
        ApiTestServer.awaitMain(() -> chat.msgAdapter.getItemCount() == 1 && chat.extraInfo != null);
        assertEquals(View.VISIBLE, row(chat, 0).findViewById(AppIds.iv_lock_image).getVisibility());

        View photo = row(chat, 0).findViewById(AppIds.fl_robot_image_out);
        new TalkChildClickListener(chat).onItemChildClick(chat.msgAdapter, photo, 0);
        shadowOf(Looper.getMainLooper()).idle();
        BuyPhotoDialog dialog = chat.buyPhotoDialog;
        // The buy dialog shows the server's photo price.
        assertTrue(dialog.binding.tvBuy.getText().toString().contains(String.valueOf(server.store.data.photoPrice)));
        dialog.binding.tvConfirm.performClick();
        ApiTestServer.awaitMain(() -> shadowOf(app).peekNextStartedActivity() != null);
        // With zero balance, confirming sends the user to the diamond shop.
        assertOpened(DiamondsActivity.class, null);

        server.store.data.me.balance = 100;
        new TalkChildClickListener(chat).onItemChildClick(chat.msgAdapter, photo, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The second tap reuses the same dialog object read earlier, so confirming through dialog
        // acts on the dialog now shown.
        dialog.binding.tvConfirm.performClick();
        ApiTestServer.awaitMain(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageReviewActivity.class.getName(), viewer.getComponent().getClassName());
        // Buying takes the photo price from 100, hides the lock, and adds a row of type 20.
        assertEquals(100 - server.store.data.photoPrice, server.store.data.me.balance);
        assertEquals(View.GONE, row(chat, 0).findViewById(AppIds.iv_lock_image).getVisibility());
        ApiTestServer.awaitMain(() -> chat.msgAdapter.getItemCount() > 1 && chat.msgAdapter.getItemViewType(1) == 20);

        chat.showBuyPhotoDialog(chat.msgAdapter.getData().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        Bundle state = new Bundle();
        // The dialog's state is saved with the activity, and a new activity is created from that
        // state.
        screens.get(screens.size() - 1).saveInstanceState(state);
        ActivityController<TalkActivity> restoredScreen = Robolectric.buildActivity(TalkActivity.class, chat.getIntent());
        restoredScreen.get().destroyed = true;
        screens.add(restoredScreen.create(state));
        BuyPhotoDialog restored = (BuyPhotoDialog) restoredScreen.get().getSupportFragmentManager().findFragmentByTag("buyPhotoDialog");
        // The restored dialog still knows which photo it was opened for.
        assertEquals(locked.thumbUrl, restored.sourcePage);
    }

    @Test
    public void theLocationCardShowsInVipModeAndOtherwiseOffersVip() throws Exception {
        LocationAttachment here = new LocationAttachment();
        here.address = "Austin";
        ChatTesting.receive(server, custom(ANNA, MsgTypeEnum.custom, here, System.currentTimeMillis()));
        TalkActivity chat = open("20001");
        // The wait also covers giftResult reading 0 before the card is checked.
        ApiTestServer.awaitMain(() -> chat.msgAdapter.getItemCount() == 1 && chat.giftResult == 0);
        assertEquals(View.VISIBLE, row(chat, 0).findViewById(AppIds.ll_location_novip).getVisibility());
        new TalkChildClickListener(chat).onItemChildClick(chat.msgAdapter, row(chat, 0).findViewById(AppIds.iv_location_bg), 0);
        // A non-VIP tapping the location card is sent to VIP with fromType "7".
        assertOpened(VipActivity.class, "7");

        server.store.data.me.vip = true;
        // VipEvent tells the open chat to reload its VIP state, which the adapter then reflects.
        EventBus.getDefault().post(new VipEvent());
        ApiTestServer.awaitMain(() -> chat.msgAdapter.isVip);
        assertEquals(View.VISIBLE, row(chat, 0).findViewById(AppIds.rl_location_vip).getVisibility());
        new TalkChildClickListener(chat).onItemChildClick(chat.msgAdapter, row(chat, 0).findViewById(AppIds.iv_location_bg), 0);
        // In VIP mode the card shows its VIP layout and opens the location screen.
        assertOpened(SeeHerLocationActivity.class, null);
    }

    @Test
    public void aQuestionCardIsAnsweredFromItsList() throws Exception {
        server.store.inbox.remove(ANNA);
        QuestionAttachment card = new QuestionAttachment();
        card.question = "Do you like music?";
        QaItem yes = new QaItem();
        yes.id = 7;
        yes.content = "Yes";
        card.answers = Arrays.asList(yes);
        ChatTesting.receive(server, custom(ANNA, MsgTypeEnum.custom, card, System.currentTimeMillis()));
        TalkActivity chat = open("20001");
        // A question card from the peer shows in the answer panel above the input rather than only
        // as a row.
        ApiTestServer.awaitMain(() -> chat.binding.rlQA.getVisibility() == View.VISIBLE);
        assertEquals(card.question, chat.binding.tvQuestion.getText().toString());
        AnswerAdapter answers = (AnswerAdapter) chat.binding.rvAnswer.getAdapter();
        answers.getOnItemClickListener().onItemClick(answers, chat.binding.rvAnswer, 0);
        // Picking an answer hides the panel right away.
        assertEquals(View.GONE, chat.binding.rlQA.getVisibility());
        ApiTestServer.awaitMain(() -> lastToAnna() != null);
        assertTrue(lastToAnna().get("8").getAsString().contains("\"answerId\":7"));
        // The reply carries the chosen answer id 7 and is flagged as a question answer. It shows
        // as a plain text row holding the answer text.
        assertEquals("1", lastToAnna().getAsJsonObject("12").get("qaAnswer").getAsString());
        assertEquals(2, chat.msgAdapter.getItemViewType(1));
        assertEquals("Yes", ((android.widget.TextView) row(chat, 1).findViewById(AppIds.tv_content)).getText().toString());
    }

    @Test
    public void aRobotsCallMessageRingsWithItsClipAndShowsInTheChat() throws Exception {
        // Registers the receiver's observer so an incoming call message reaches it and starts the
        // ring screen.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(TalkMessageReceiver.get().messageObserver, true);
        TalkActivity chat = open("20001");
        SimpleMessage call = custom(ANNA, MsgTypeEnum.custom, new CallAttachment(), System.currentTimeMillis());
        java.util.Map<String, Object> robot = new java.util.HashMap<>();
        robot.put("videoUrl", server.store.url(server.store.profile(ANNA).videos.get(0).url));
        robot.put("videoId", "robot20001");
        robot.put("videoLength", 15);
        robot.put("strategyId", 3);
        robot.put("userId", 20001);
        // The remote extension tells the receiver which clip to download, its cache name and the
        // robot user.
        call.setRemoteExtension(robot);
        ChatTesting.receive(server, call);
        ApiTestServer.awaitMain(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent ring = shadowOf(app).getNextStartedActivity();
        assertEquals(RobotAutoPlayAVActivity.class.getName(), ring.getComponent().getClassName());
        // The ring screen gets the message itself and the path where the clip was cached under its
        // videoId.
        assertEquals(call.getUuid(), ((IMMessage) ring.getSerializableExtra("strategy_msg")).getUuid());
        assertEquals(new File(VideoDownloader.getInstance().getCacheDir(), "robot20001").getAbsolutePath(),
                ring.getStringExtra("intent_key_robot_video_url"));
        // The call message also shows in the open chat as its only row.
        assertEquals(1, chat.msgAdapter.getItemCount());
        assertEquals(9, chat.msgAdapter.getItemViewType(0));
    }

    @Test
    public void callsFromTheChatPassTheCallCheck() throws Exception {
        NetCallAttachment voice = new NetCallAttachment();
        // A voice call record gives row 0 a call entry whose tap starts an audio call.
        voice.load("{\"type\":1,\"status\":4}");
        ChatTesting.receive(server, custom(ANNA, MsgTypeEnum.avchat, voice, System.currentTimeMillis()));
        TalkActivity chat = open("20001");
        chat.binding.rlVideoTalk.performClick();
        ApiTestServer.awaitMain(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Every call button runs the same check: non-VIP goes to VIP with "3", and VIP with no
        // diamonds goes to the shop.
        assertOpened(VipActivity.class, "3");

        server.store.data.me.vip = true;
        server.store.data.me.balance = 0;
        chat.binding.rlAudioTalk.performClick();
        ApiTestServer.awaitMain(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertOpened(DiamondsActivity.class, null);

        server.store.data.me.balance = 100;
        chat.binding.rlVideoTalk.performClick();
        ApiTestServer.awaitMain(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(NERTCVideoCallActivity.class.getName(), call.getComponent().getClassName());
        // With diamonds the video call starts, and the callee's IM account is passed in the
        // CALL_OUT_USER extra.
        assertEquals(ANNA, ((UserModel) call.getSerializableExtra(NERTCVideoCallActivity.CALL_OUT_USER)).imAccid);

        ApiTestServer.awaitMain(() -> chat.msgAdapter.getItemCount() == 1);
        // Tapping the voice record starts an audio call back.
        new TalkChildClickListener(chat).onItemChildClick(chat.msgAdapter, row(chat, 0).findViewById(AppIds.ll_av_talk), 0);
        ApiTestServer.awaitMain(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertOpened(NERTCAudioCallActivity.class, null);
    }

    @Test
    public void theTradeTipShowsForItsTimeAndTheVipBarOffersVip() throws Exception {
        TradeTip tip = new TradeTip();
        tip.show = true;
        tip.text = server.store.data.tradeTip.text;
        // A 5000 ms tip is hidden once five seconds of main-looper time have passed.
        tip.duration = 5000;
        AppSettings.getInstance().setTradeTip(tip);
        TalkActivity chat = open("20001");
        assertEquals(View.VISIBLE, chat.binding.tvTradeTips.getVisibility());
        assertEquals(tip.text, chat.binding.tvTradeTips.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, chat.binding.tvTradeTips.getVisibility());

        chat.binding.llNovip.performClick();
        // The non-VIP bar opens VIP with fromType "1".
        assertOpened(VipActivity.class, "1");
    }

    @Test
    public void aTextSentOutsideTheChatIsRelayedAndReported() throws Exception {
        server.store.inbox.remove("im20004");
        boolean[] sent = {false};
        // Sends through WindowUtils without any chat screen open. Only onSuccess sets the flag, so
        // a failure leaves the wait unsatisfied.
        WindowUtils.sendTextMessage("im20004", "hi there", "im20004", false,
                new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        sent[0] = true;
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
        ApiTestServer.awaitMain(() -> sent[0]);
        JsonObject copy = ChatTesting.messagesTo(server, "im20004").get(0);
        assertEquals("hi there", copy.get("3").getAsString());
        // The relayed copy names im20004 as the receiver, the same as a send from inside the chat.
        assertEquals("im20004", copy.getAsJsonObject("12").get("rAccId").getAsString());
    }
}
