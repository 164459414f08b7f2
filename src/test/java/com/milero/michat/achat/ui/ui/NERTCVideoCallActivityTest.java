/*
 * Tests cover the one-to-one call screens against the test API server and the call implementation
 * returned by ChatTesting.setUpCalls: outgoing invites and the peer's answers, no-answer timeout,
 * the exit dialog, per-minute charging, gifts, the floating window, and incoming calls gated by
 * VIP and balance. Signals are read as the last JSON the server recorded for an account. The
 * peer's replies are injected with ChatTesting.signal, reusing the channelId and requestId of the
 * invite so the screen matches them to its own call. Every screen is built through open() and
 * remembered in screens, so tearDown can destroy those still alive.
 */
package com.milero.michat.achat.ui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.milero.michat.achat.nertcvideocall.model.impl.NERTCVideoCallImpl;
import com.milero.michat.achat.ui.model.UserModel;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.mine.activity.DiamondsActivity;
import com.selvidor.findupro.android.mine.activity.VipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import app.chat.main.ui.floating.FloatState;
import app.im.util.WindowUtils;
import app.talk.GiftDialogFragment;
import core.model.UserBean;
import testing.ApiTestServer;
import testing.ChatTesting;

@RunWith(RobolectricTestRunner.class)
public class NERTCVideoCallActivityTest {
    private static final String ANNA = "im20001", SOFIA = "im20002";
    private ApiServer server;
    private NERTCVideoCallImpl calls;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every call screen controller a test builds, in order. Tests use screens.get(0) for the first
     * screen and screens.get(1) for the second, and tearDown walks the list.
     */
    private final List<ActivityController<? extends NERTCVideoCallActivity>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ApiTestServer.signedIn();
        // VIP with 100 diamonds passes the call check by default. Tests lower these values to
        // reach the refusal paths.
        server.store.data.me.vip = true;
        server.store.data.me.balance = 100;
        // Clearing recorded signals lets lastSignalTo see only signals from this test.
        server.store.signals.clear();
        ChatTesting.grantPermissions();
        // calls exposes the call layer's timer and current fields, which tests wait on.
        calls = ChatTesting.setUpCalls();
    }

    @After
    public void tearDown() {
        for (ActivityController<? extends NERTCVideoCallActivity> screen : screens) {
            // Some tests destroy a screen part way through, so only screens still alive are
            // destroyed here.
            if (!screen.get().isDestroyed()) {
                screen.destroy();
            }
        }
    }

    /** The screen set up, its ringing button pulsing once rather than on and on. */
    private <T extends NERTCVideoCallActivity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        // The flag is set on the instance before setup(), so it is already in place while the
        // activity is created and starts ringing.
        screen.get().isStopAnim = true;
        screens.add(screen.setup());
        return screen.get();
    }

    /** The call screen ringing Anna, once her invite went out. */
    private NERTCVideoCallActivity callAnna() throws Exception {
        UserModel anna = new UserModel();
        anna.imAccid = ANNA;
        anna.nickname = "Anna";
        // The start call only records an intent on the application shadow; the activity is built
        // from that intent.
        NERTCVideoCallActivity.startCallOther(app, anna);
        NERTCVideoCallActivity screen = open(NERTCVideoCallActivity.class, shadowOf(app).getNextStartedActivity());
        // annaAnswers needs the invite to have reached the server, and the screen needs a channel
        // id before an answer can match it.
        ApiTestServer.awaitMain(() -> ChatTesting.lastSignalTo(server, ANNA) != null && screen.callChannelId != null);
        return screen;
    }

    private void annaAnswers(String type) {
        JsonObject invite = ChatTesting.lastSignalTo(server, ANNA);
        // The answer reuses the invite's channelId and requestId. Its custom info carries uid
        // 20001, which later shows up as the remote canvas id and remoteUid.
        ChatTesting.signal(server, ANNA, type, invite.get("channelId").getAsString(), invite.get("requestId").getAsString(),
                "{\"type\":2,\"uid\":20001}");
    }

    @Test
    public void anAcceptedCallRunsItsTimerChargesAMinuteAndEndsWhenTheOtherSideHangsUp() throws Exception {
        NERTCVideoCallActivity screen = callAnna();
        assertEquals("INVITE", ChatTesting.lastSignalTo(server, ANNA).get("type").getAsString());
        // Before an answer, the video view is on screen and the icon background is hidden.
        assertTrue(screen.binding.nvvVideo.isShown());
        assertEquals(View.GONE, screen.binding.ivIconBg.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getPackageManager().getActivityInfo(screen.getComponentName(), 0).screenOrientation);
        assertSame(RingerTypeEnum.CONNECTING, AVRingPlayer.getInstance().playing);
        ApiTestServer.awaitMain(() -> "Anna".equals(screen.binding.tvNicknameNertc.getText().toString()));

        annaAnswers("ACCEPT");
        // One answered minute is charged at once: the balance goes from 100 to 80 as soon as the
        // first charge is recorded.
        ApiTestServer.awaitMain(() -> server.store.charges.size() > 0 && server.store.data.me.balance == 80);
        assertEquals(View.VISIBLE, screen.binding.cRecordNertc.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.ivGift.getVisibility());
        assertEquals(ANNA, server.store.charges.get(server.store.charges.size() - 1).account);
        // The remote video for uid 20001 is attached to the screen's main video view.
        assertSame(screen.binding.nvvVideo, NERtcEx.getInstance().getRemoteCanvas(20001));
        screen.binding.ivAudioSwitch.performClick();
        screen.binding.ivSwitchNertc.performClick();
        // After the two clicks, local audio is muted and the camera is no longer the front one.
        assertTrue(NERtcEx.getInstance().isLocalAudioMuted());
        assertTrue(!NERtcEx.getInstance().isFrontCamera());
        NERtcEx.getInstance().switchCamera();

        annaAnswers("CLOSE");
        ApiTestServer.awaitMain(screen::isFinishing);
        // A CLOSE from the peer finishes the screen and shows the hung-up toast.
        assertEquals(app.getString(R.string.she_hung_up), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noAnswerTimesOutAndWithdrawsTheVoiceCall() throws Exception {
        UserBean anna = new UserBean();
        anna.yxId = ANNA;
        // A voice call started from any activity through WindowUtils opens the audio call screen.
        WindowUtils.startVoiceCall(Robolectric.buildActivity(android.app.Activity.class).get(), anna, null, null);
        NERTCAudioCallActivity screen = open(NERTCAudioCallActivity.class, shadowOf(app).getNextStartedActivity());
        // A non-null calls.timer means the no-answer countdown has started, so advancing the clock
        // afterwards fires it.
        ApiTestServer.awaitMain(() -> ChatTesting.lastSignalTo(server, ANNA) != null && calls.timer != null);
        // The voice invite's custom info carries type 1, while the video answers in these tests
        // carry type 2.
        assertTrue(ChatTesting.lastSignalTo(server, ANNA).get("customInfo").getAsString().contains("\"type\":1"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getPackageManager().getActivityInfo(screen.getComponentName(), 0).screenOrientation);

        // Advances the paused main looper by 31 seconds of fake time with no answer, so the
        // pending timeout runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        ApiTestServer.awaitMain(screen::isFinishing);
        assertEquals(app.getString(R.string.call_timeout), ShadowToast.getTextOfLatestToast());
        // The withdrawal is awaited on its own because it can reach the server after the screen
        // starts finishing.
        ApiTestServer.awaitMain(() -> "CANCEL_INVITE".equals(ChatTesting.lastSignalTo(server, ANNA).get("type").getAsString()));
    }

    @Test
    public void leavingThroughTheExitDialogCancelsTheInviteOrHangsUpTheConnectedCall() throws Exception {
        NERTCVideoCallActivity screen = callAnna();
        screen.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the exit dialog before any answer withdraws the invite with CANCEL_INVITE.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ApiTestServer.awaitMain(() -> screen.isFinishing()
                && "CANCEL_INVITE".equals(ChatTesting.lastSignalTo(server, ANNA).get("type").getAsString()));

        // The first screen is destroyed before a second call so only one call screen is alive.
        screens.get(0).destroy();
        NERTCVideoCallActivity connected = callAnna();
        annaAnswers("ACCEPT");
        // isUserEnter turns true once the peer has joined. From then on, leaving through the
        // dialog sends CLOSE instead of CANCEL_INVITE.
        ApiTestServer.awaitMain(() -> connected.isUserEnter);
        connected.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ApiTestServer.awaitMain(() -> connected.isFinishing()
                && "CLOSE".equals(ChatTesting.lastSignalTo(server, ANNA).get("type").getAsString()));
    }

    @Test
    public void aRefusedChargeShowsItsTipAndHangsUp() throws Exception {
        // 5 diamonds is less than the 20 the first minute takes in the accepted-call test, so the
        // charge on accept is refused.
        server.store.data.me.balance = 5;
        NERTCVideoCallActivity screen = callAnna();
        annaAnswers("ACCEPT");
        ApiTestServer.awaitMain(() -> screen.isFinishing() && "CLOSE".equals(ChatTesting.lastSignalTo(server, ANNA).get("type").getAsString()));
        assertEquals(app.getString(R.string.diamond_is_not_enough), ShadowToast.getTextOfLatestToast());
        // A refused charge leaves the balance at 5, and the call is closed.
        assertEquals(5, server.store.data.me.balance);
    }

    @Test
    public void aGiftDuringTheCallIsBoughtAndPlaysItsEffect() throws Exception {
        NERTCVideoCallActivity screen = callAnna();
        annaAnswers("ACCEPT");
        // The gift icon appears only after the peer's user bean has loaded and the call is
        // connected.
        ApiTestServer.awaitMain(() -> screen.userBean != null && screen.binding.ivGift.getVisibility() == View.VISIBLE);
        screen.binding.ivGift.performClick();
        // Idling runs the fragment transaction, so giftDialog is set when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        GiftDialogFragment gifts = screen.giftDialog;
        ApiTestServer.awaitMain(() -> gifts.adapter != null && gifts.adapter.getData().size() == server.store.data.gifts.size());
        int before = server.store.data.me.balance;
        // Gift 0 is picked through the adapter's listener as a tap would pick it.
        gifts.adapter.getOnItemClickListener().onItemClick(gifts.adapter, screen.binding.ivGift, 0);
        ApiTestServer.awaitMain(() -> screen.binding.svgPlayer.getVisibility() == View.VISIBLE);
        // Example: with 80 left and a gift priced p, the balance ends at 80 - p.
        assertEquals(before - server.store.data.gifts.get(0).price, server.store.data.me.balance);
    }

    @Test
    public void theCallShrinksToAFloatingWindowAndComesBack() throws Exception {
        NERTCVideoCallActivity screen = callAnna();
        annaAnswers("ACCEPT");
        ApiTestServer.awaitMain(() -> screen.remoteUid == 20001);
        ShadowSettings.setCanDrawOverlays(false);
        // Without overlay permission, shrinking goes through SmallScreenRequestActivity to ask for
        // it.
        screen.onSmallClick(screen.binding.ivScreenSmaller);
        assertEquals(SmallScreenRequestActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ShadowSettings.setCanDrawOverlays(true);
        screen.onSmallClick(screen.binding.ivScreenSmaller);
        shadowOf(Looper.getMainLooper()).idle();
        // With overlay permission, uid 20001's video moves off nvvVideo into the floating window.
        assertTrue(NERtcEx.getInstance().getRemoteCanvas(20001) != screen.binding.nvvVideo);
        screen.onResume();
        // Resuming the screen puts the remote video back on nvvVideo.
        assertSame(screen.binding.nvvVideo, NERtcEx.getInstance().getRemoteCanvas(20001));
    }

    /** The incoming call screen the app opened for an invite from Sofia. */
    private NERTCVideoCallActivity sofiaCalls(String requestId) throws Exception {
        // The incoming invite's channel is named "channel-" plus the request id, which a later
        // CANCEL_INVITE must repeat.
        ChatTesting.signal(server, SOFIA, "INVITE", "channel-" + requestId, requestId, "{\"type\":2,\"uid\":20002}");
        // calls.current becomes non-null once the call layer has taken the invite and started the
        // incoming screen.
        ApiTestServer.awaitMain(() -> calls.current != null);
        Intent incoming = shadowOf(app).getNextStartedActivity();
        assertEquals(SOFIA, incoming.getStringExtra("invent_fromAccountId"));
        NERTCVideoCallActivity screen = open(NERTCVideoCallActivity.class, incoming);
        ApiTestServer.awaitMain(() -> "Sofia".equals(screen.binding.tvNicknameNertc.getText().toString()));
        // An incoming call plays the RING tone, where an outgoing call plays CONNECTING.
        assertSame(RingerTypeEnum.RING, AVRingPlayer.getInstance().playing);
        return screen;
    }

    @Test
    public void aNonVipAcceptOpensVipInFrontAndRefusesACustomCall() throws Exception {
        server.store.data.me.vip = false;
        NERTCVideoCallActivity screen = sofiaCalls("custom_call_1");
        screen.binding.ivAccept.performClick();
        ApiTestServer.awaitMain(() -> ChatTesting.lastSignalTo(server, SOFIA) != null);
        // A non-VIP who accepts sends REJECT to the caller, and the VIP page opens with fromType
        // "3".
        assertEquals("REJECT", ChatTesting.lastSignalTo(server, SOFIA).get("type").getAsString());
        Intent vip = shadowOf(app).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("3", vip.getStringExtra("fromType"));

        screens.get(0).destroy();
        NERTCVideoCallActivity ringing = sofiaCalls("r1");
        // Window focus is given to the second screen before accept, and taken away again below.
        screens.get(1).windowFocusChanged(true);
        ringing.binding.ivAccept.performClick();
        ApiTestServer.awaitMain(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(VipActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // FloatState is cleared first, so needRestore reflects only what losing focus and pausing
        // set.
        FloatState.Holder.instance.clear();
        screens.get(1).windowFocusChanged(false).pause();
        assertFalse(FloatState.Holder.instance.needRestore);
    }

    @Test
    public void aVipWithoutDiamondsIsSentToTheShopOnAccept() throws Exception {
        server.store.data.me.balance = 0;
        NERTCVideoCallActivity screen = sofiaCalls("r2");
        screen.binding.ivAccept.performClick();
        ApiTestServer.awaitMain(() -> screen.isFinishing());
        // A VIP with no diamonds also rejects on accept, but is sent to the diamond shop instead.
        assertEquals("REJECT", ChatTesting.lastSignalTo(server, SOFIA).get("type").getAsString());
        assertEquals(DiamondsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAcceptedIncomingCallStartsAndTheCallersCancelEndsAnother() throws Exception {
        NERTCVideoCallActivity screen = sofiaCalls("r3");
        screen.binding.ivAccept.performClick();
        // Accepting joins the call and charges the caller's account.
        ApiTestServer.awaitMain(() -> screen.isUserEnter && server.store.charges.size() > 0);
        assertEquals("ACCEPT", ChatTesting.lastSignalTo(server, SOFIA).get("type").getAsString());
        assertEquals(SOFIA, server.store.charges.get(server.store.charges.size() - 1).account);
        ChatTesting.signal(server, "im20003", "INVITE", "channel-busy", "r-busy", "{\"type\":2,\"uid\":20003}");
        ApiTestServer.awaitMain(() -> ChatTesting.lastSignalTo(server, "im20003") != null);
        // A third party's invite during a live call is answered automatically with busy set in its
        // custom info.
        assertTrue(ChatTesting.lastSignalTo(server, "im20003").get("customInfo").getAsString().contains("\"busy\":true"));
        screen.binding.ivHangup.performClick();
        ApiTestServer.awaitMain(() -> screen.isFinishing() && "CLOSE".equals(ChatTesting.lastSignalTo(server, SOFIA).get("type").getAsString()));

        screens.get(0).destroy();
        NERTCVideoCallActivity second = sofiaCalls("r4");
        // The caller withdraws invite r4 on the same channel, and the ringing screen closes with
        // the call-finished toast.
        ChatTesting.signal(server, SOFIA, "CANCEL_INVITE", "channel-r4", "r4", null);
        ApiTestServer.awaitMain(second::isFinishing);
        assertEquals(app.getString(R.string.avchat_call_finish), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rejectingAnIncomingCallTellsTheCaller() throws Exception {
        NERTCVideoCallActivity screen = sofiaCalls("r5");
        screen.binding.ivReject.performClick();
        ApiTestServer.awaitMain(() -> screen.isFinishing() && ChatTesting.lastSignalTo(server, SOFIA) != null);
        assertEquals("REJECT", ChatTesting.lastSignalTo(server, SOFIA).get("type").getAsString());
        // invitedParam is still held after rejecting.
        assertNotNull(screen.invitedParam);
    }
}
