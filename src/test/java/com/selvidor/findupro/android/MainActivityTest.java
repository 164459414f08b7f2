/*
 * Drives the launcher's main activity in a simulated Android runtime against an in-process API
 * server that starts signed in. The tests check the five-tab pager, the match deck's cards and
 * countdown, the flag that hides the video tab, the chat badge and notification, the balance
 * refresh, logout and the double back press. Each test launches its own activity, but they share
 * one server store, so setUp clears its swipes and tearDown restores its flag and balance. Waits
 * for asynchronous results go through ApiTestServer.awaitMain with a condition.
 */
package com.selvidor.findupro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;
import com.milero.michat.ui.TalkActivity;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.SimpleMessage;
import com.selvidor.findupro.android.common.UserManager;
import com.selvidor.findupro.android.home.fragment.MatchFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import apiserver.ApiServer;
import app.chat.kit.wallet.BalanceManager;
import app.client.core.main.event.LogoutEvent;
import app.client.core.main.event.RechargeEvent;
import app.client.core.main.match.fragment.HotFragment;
import app.client.core.main.mine.fragment.MineFragment;
import app.client.core.main.video.VideoFragment;
import app.message.ui.MessageFragment;
import testing.ApiTestServer;
import testing.ChatTesting;

/**
 * The start: the manifest's launcher activity on the API replacement. Run alone it is the README's
 * start command, saving what the screen shows to the file named by -Dstart.shot.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Server returned by ApiTestServer.signedIn(); tests read its store for expected values and
     * change it to set up each case.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiTestServer.signedIn();
        // Cleared so that the check that no swipe was recorded for the first card holds, whatever
        // earlier tests did.
        server.store.swipes.clear();
    }

    @After
    public void tearDown() {
        // Puts back the values that the flag-off and recharge tests change on the shared store.
        server.store.data.flag = true;
        server.store.data.me.balance = 0;
    }

    private MainActivity launch() throws Exception {
        // Resolves the launcher class from the package manager instead of naming MainActivity, so
        // the test follows the manifest; asSubclass throws ClassCastException if that class is not
        // a MainActivity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(launcher.asSubclass(MainActivity.class), intent).setup().get();
        // Paused only after setup() has created, started, resumed and shown the activity.
        ShadowChoreographer.setPaused(true);
        return activity;
    }

    /** Frames are paused (the match tab animates without end), so the screen is laid out by hand. */
    private static void layOut(MainActivity activity) {
        View root = activity.getWindow().getDecorView();
        // A fixed 1080 by 1920 frame gives the saved shot the same size on every run.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startShowsTheMatchTabsFirstCards() throws Exception {
        MainActivity activity = launch();
        // Index 0 of the pager is the match tab; clicking the guide and then the start layout
        // begins matching, and the wait ends once the first card holder exists.
        MatchFragment match = (MatchFragment) activity.fragments.get(0);
        assertEquals(0, activity.viewPager.getCurrentItem());
        match.binding.guideLayout.performClick();
        match.binding.startMatchLayout.performClick();
        ApiTestServer.awaitMain(() -> match.holders.get(0) != null);
        // The first card must show the nickname of the first visible profile in the store.
        assertEquals(server.store.visibleProfiles().get(0).nickname,
                match.holders.get(0).nicknameView.getText().toString());

        layOut(activity);
        View root = activity.getWindow().getDecorView();
        // Sized from the laid-out root, so here 1080 by 1920; NATIVE graphics mode makes draw
        // render real pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // Falls back to target/start.png when the start.shot property is not set; PNG is lossless,
        // so the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("start.shot", "target/start.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void eachTabShowsItsOwnContent() throws Exception {
        MainActivity activity = launch();
        // Pages are 1 video, 2 hot, 3 messages and 4 mine; each wait holds until that fragment
        // shows data from the server.
        activity.binding.secondRadio.performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        VideoFragment video = (VideoFragment) activity.fragments.get(1);
        ApiTestServer.awaitMain(() -> !video.adapter.getData().isEmpty());

        activity.binding.contentLayout.performClick();
        assertEquals(2, activity.viewPager.getCurrentItem());
        HotFragment hot = (HotFragment) activity.fragments.get(2);
        ApiTestServer.awaitMain(() -> !hot.anchorAdapter.getData().isEmpty());

        activity.findViewById(R.id.tab_message).performClick();
        assertEquals(3, activity.viewPager.getCurrentItem());
        MessageFragment messages = (MessageFragment) activity.fragments.get(3);
        ApiTestServer.awaitMain(() -> messages.binding.topBanner.getAdapter() != null);

        activity.findViewById(R.id.tab_mine).performClick();
        assertEquals(4, activity.viewPager.getCurrentItem());
        MineFragment mine = (MineFragment) activity.fragments.get(4);
        // The mine tab counts as loaded once its nickname matches the store's me.nickname.
        ApiTestServer.awaitMain(() -> server.store.data.me.nickname.equals(mine.binding.nickname.getText().toString()));
    }

    @Test
    public void leavingTheMatchTabPausesTheCardsClipAndCountdownUntilTheUserComesBack() throws Exception {
        // Builds MainActivity directly and keeps the controller, so the activity can be destroyed
        // at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowChoreographer.setPaused(true);
        MainActivity activity = controller.get();
        MatchFragment match = (MatchFragment) activity.fragments.get(0);
        match.binding.guideLayout.performClick();
        match.binding.startMatchLayout.performClick();
        ApiTestServer.awaitMain(() -> match.progressTimer != null);
        String first = match.cardAdapter.cards.get(0).targetId;
        VideoView clip = match.holders.get(0).videoView;
        // Marks the countdown at 1; after half a second on another tab it must still read 1, which
        // shows the countdown stopped.
        match.binding.leftProgress.setProgress(1);

        activity.findViewById(R.id.tab_mine).performClick();
        // A wall-clock deadline 500 ms ahead; the wait only lets time pass while the match tab is
        // hidden.
        long away = System.currentTimeMillis() + 500;
        ApiTestServer.awaitMain(() -> System.currentTimeMillis() > away);
        assertEquals(1, match.binding.leftProgress.getProgress());
        assertEquals(VideoView.STATE_PAUSED, clip.getCurrentPlayState());
        // While the tab is hidden, no swipe may be recorded for the first card.
        assertFalse(server.store.swipes.containsKey(first));

        activity.findViewById(R.id.tab_home).performClick();
        // Returning resumes the clip at once, and the countdown then runs out and records the
        // first card's swipe on the server.
        assertEquals(VideoView.STATE_PLAYING, clip.getCurrentPlayState());
        ApiTestServer.awaitMain(() -> server.store.swipes.containsKey(first));
        // its deck would go on passing cards in the later tests on this server
        controller.pause().stop().destroy();
    }

    @Test
    public void flagOffHidesTheVideoTabAndShowsHot() throws Exception {
        // Set before launch so the activity reads the flag as off when it loads.
        server.store.data.flag = false;
        MainActivity activity = launch();
        // With the flag off the tab layout, the second radio and the content layout are gone; the
        // first radio stays and opens page 2, the hot tab, skipping video.
        ApiTestServer.awaitMain(() -> activity.binding.tabLayout.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.binding.secondRadio.getVisibility());
        assertEquals(View.GONE, activity.binding.contentLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.firstRadio.getVisibility());

        activity.binding.firstRadio.performClick();
        assertEquals(2, activity.viewPager.getCurrentItem());
    }

    @Test
    public void aMessageShowsOnTheBadgeAndItsNotificationOpensTheChat() throws Exception {
        MainActivity activity = launch();
        // An incoming text message delivered through ChatTesting; the badge text must then show a
        // count of "1".
        SimpleMessage message = new SimpleMessage();
        message.setFromAccount("im20003");
        message.setMsgType(MsgTypeEnum.text);
        message.setDirect(MsgDirectionEnum.In);
        message.setContent("hello");
        ChatTesting.receive(server, message);
        ApiTestServer.awaitMain(() -> activity.binding.titleText.getVisibility() == View.VISIBLE);
        assertEquals("1", activity.binding.titleText.getText().toString());

        // The session id and P2P type give the notification's message a conversation to open.
        message.setSessionId("im20003");
        message.setSessionType(SessionTypeEnum.P2P);
        activity.onNewIntent(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", message));
        Intent[] chat = new Intent[1];
        // A one-element array lets the lambda keep the started intent, because it cannot assign a
        // local variable.
        ApiTestServer.awaitMain(() -> (chat[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(TalkActivity.class.getName(), chat[0].getComponent().getClassName());
    }

    @Test
    public void aRechargeRefreshesTheBalanceAndALogoutSignsOut() throws Exception {
        MainActivity activity = launch();
        // Raised on the server before the event; BalanceManager reads -1 right after the post and
        // reaches 500 once the reload arrives.
        server.store.data.me.balance = 500;
        EventBus.getDefault().post(new RechargeEvent());
        assertEquals(-1, BalanceManager.get().balance);
        ApiTestServer.awaitMain(() -> BalanceManager.get().balance == 500);

        // Logout takes effect during the post: the user is signed out and the activity is
        // finishing straight after it.
        EventBus.getDefault().post(new LogoutEvent());
        assertFalse(UserManager.getInstance().isSignedIn());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnceWarnsBackTwiceMovesTheTaskBack() throws Exception {
        MainActivity activity = launch();
        // The first back press only shows the pleaseAgain toast; the second moves the task to the
        // back instead of finishing.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ApiTestServer.awaitMain(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.pleaseAgain), toast.getText().toString());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}
