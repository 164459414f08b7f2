/*
 * Tests the swipe-matching tab: each test adds a fresh MatchFragment to a bare FragmentActivity,
 * with swipes cleared and VIP off, and removes it afterwards. Tests press the guide and start
 * buttons through startMatching, read the deck through cardAdapter and holders, and check the
 * server store for recorded swipes, matches and reports. touch sends made-up down, move and up
 * events to drag or tap the swipe view, and nextStarted pops the activity's next launched intent.
 */
package com.selvidor.findupro.android.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.common.UserManager;
import com.selvidor.findupro.android.home.activity.MatchSuccessActivity;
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
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;
import app.client.core.main.common.util.UserDataManager;
import app.remote.request.ReportRequest;
import app.ui.binding.HeartPanelBinding;
import f9.EventParams;
import g9.MatchUser;
import testing.ApiTestServer;

@RunWith(RobolectricTestRunner.class)
public class MatchFragmentTest {
    private ApiServer server;
    /**
     * Kept so the match-animation test can cycle the activity's lifecycle.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private MatchFragment fragment;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        server = ApiTestServer.signedIn();
        server.store.swipes.clear();
        server.store.data.me.vip = false;
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        fragment = new MatchFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @After
    public void tearDown() {
        // Allowing state loss keeps teardown from throwing if the activity's state has been saved.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        server.store.data.me.vip = false;
    }

    /**
     * The guide must be dismissed before start; returns once the first card holder exists.
     */
    private void startMatching() throws InterruptedException {
        fragment.binding.guideLayout.performClick();
        fragment.binding.startMatchLayout.performClick();
        ApiTestServer.awaitMain(() -> fragment.holders.get(0) != null);
    }

    private MatchUser top() {
        return fragment.cardAdapter.cards.get(0);
    }

    /**
     * Makes a drag of dx pixels from the view's centre, with moves at half and full distance 10 ms
     * apart and the up 10 ms later; dx 0 sends only down and up, which is a tap.
     */
    private static void touch(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dx != 0) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    private String swipeOf(String userId) {
        // Returns the recorded action for the user, or null when the user has no swipe.
        return server.store.swipes.containsKey(userId) ? server.store.swipes.get(userId).action : null;
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void guideThenStartShowsTheReplacementsCards() throws Exception {
        assertEquals(View.VISIBLE, fragment.binding.guideLayout.getVisibility());
        fragment.binding.guideLayout.performClick();
        assertEquals(View.GONE, fragment.binding.guideLayout.getVisibility());
        // Dismissing the guide is remembered in UserManager.
        assertTrue(UserManager.getInstance().isGuideShown());

        fragment.binding.startMatchLayout.performClick();
        // The loading layout shows until the first holder exists, then hides.
        assertEquals(View.VISIBLE, fragment.binding.startLoadingLayout.getVisibility());
        ApiTestServer.awaitMain(() -> fragment.holders.get(0) != null);
        List<Store.Profile> profiles = server.store.visibleProfiles();
        assertEquals(profiles.size(), fragment.cardAdapter.getCount());
        assertEquals(profiles.get(0).nickname, fragment.holders.get(0).nicknameView.getText().toString());
        assertEquals(View.GONE, fragment.binding.startLoadingLayout.getVisibility());
    }

    @Test
    public void failedLoadShowsNoNetworkAndRetryLoads() throws Exception {
        // With the signed-in user cleared the load fails; signing in again lets retry fill the
        // deck.
        UserManager.getInstance().clear();
        fragment.binding.startMatchLayout.performClick();
        ApiTestServer.awaitMain(() -> fragment.binding.noNetworkLayout.getVisibility() == View.VISIBLE);

        ApiTestServer.signedIn();
        fragment.binding.rematchNoNetLayout.performClick();
        ApiTestServer.awaitMain(() -> fragment.holders.get(0) != null);
        assertEquals(View.GONE, fragment.binding.noNetworkLayout.getVisibility());
    }

    @Test
    public void nobodyLeftShowsTheEmptyPage() throws Exception {
        // A swipe for every profile leaves nobody visible, so the empty page shows and the deck
        // has 0 cards.
        for (Store.Profile p : server.store.data.profiles) {
            server.store.swipes.put(p.userId, new EventParams());
        }
        fragment.binding.startMatchLayout.performClick();
        ApiTestServer.awaitMain(() -> fragment.binding.noDataLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, fragment.cardAdapter.getCount());
    }

    @Test
    public void passBySwipeLikeByButtonBothRecordedAndTheNextPageComes() throws Exception {
        // Page size 4 means the fifth profile can only arrive with a second page.
        fragment.matchRequest.pageSize = 4;
        startMatching();
        assertEquals(4, fragment.cardAdapter.getCount());
        String first = top().targetId;
        // A leftward drag of 60% of the width passes the top card; the wait ends once the server
        // records pass and a new card is on top.
        touch(fragment.binding.swipeView, -fragment.binding.swipeView.getWidth() * 0.6f);
        ApiTestServer.awaitMain(() -> "pass".equals(swipeOf(first)) && !first.equals(top().targetId));

        String second = top().targetId;
        // Waits until the new top card is the current card and its like view is attached before
        // tapping it.
        ApiTestServer.awaitMain(() -> fragment.holders.get(0).likeGif.getParent() != null && fragment.currentCard == top());
        fragment.holders.get(0).likeGif.performClick();
        ApiTestServer.awaitMain(() -> "like".equals(swipeOf(second)));
        // This like records a swipe but no match for the second profile.
        assertFalse(server.store.matches.contains(second));

        // Index 4 of the visible profiles is the first one beyond page one, so its arrival shows
        // the next page was fetched.
        String fifth = server.store.visibleProfiles().get(4).userId;
        ApiTestServer.awaitMain(() -> fragment.cardAdapter.cards.stream().anyMatch(c -> c.targetId.equals(fifth)));
    }

    @Test
    public void anUnansweredCardIsPassedWhenItsCountdownEnds() throws Exception {
        startMatching();
        String first = top().targetId;
        // Once the countdown runs, setting the left bar to 1 puts it near its end; when it runs
        // out the card must be recorded as pass.
        ApiTestServer.awaitMain(() -> fragment.progressTimer != null);
        fragment.binding.leftProgress.setProgress(1);
        ApiTestServer.awaitMain(() -> "pass".equals(swipeOf(first)));
    }

    @Test
    public void aLikeGivenBackConnectsThenOpensTheMatchScreenWhoseHangUpResumesTheTab() throws Exception {
        startMatching();
        // The first profile likes the user back, so liking it creates a match, sets matchFound and
        // shows the connect dialog.
        Store.Profile anna = server.store.profile(top().targetId);
        assertTrue(anna.likesMe);
        fragment.holders.get(0).likeGif.performClick();
        ApiTestServer.awaitMain(() -> fragment.getChildFragmentManager().findFragmentByTag("showMatchConnectDialog") != null);
        assertTrue(server.store.matches.contains(anna.userId));
        assertTrue(fragment.matchFound);

        // The connect dialog closes by itself, after which the match screen starts with an extra
        // holding the peer's nickname.
        ApiTestServer.awaitMain(() -> fragment.getChildFragmentManager().findFragmentByTag("showMatchConnectDialog") == null);
        Intent intent = nextStarted();
        assertEquals(MatchSuccessActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("matchUserResponse").contains(anna.nickname));

        // User info is loaded before the match screen is built.
        UserDataManager.getInstance().onResume();
        ApiTestServer.awaitMain(() -> UserManager.getInstance().getUserInfo() != null);
        MatchSuccessActivity match = Robolectric.buildActivity(MatchSuccessActivity.class, intent).setup().get();
        ((HeartPanelBinding) match.binding).rightLayout.performClick();
        // The right panel closes the match screen and clears matchFound so the tab carries on.
        assertTrue(match.isFinishing());
        assertFalse(fragment.matchFound);
    }

    @Test
    public void theMatchAnimationGoesWithTheTabRemovedDuringIt() throws Exception {
        // Animations run on as they do before Android 14, where the platform pauses none.
        AnimationHandler.setOverrideAnimatorPausingSystemProperty(true);
        try {
            // Cycles the lifecycle and removes the fragment while the connect dialog animates,
            // then runs the main looper 3 seconds; the test passes if nothing throws.
            startMatching();
            fragment.holders.get(0).likeGif.performClick();
            ApiTestServer.awaitMain(() -> fragment.getChildFragmentManager().findFragmentByTag("showMatchConnectDialog") != null);
            controller.pause().stop().start().resume();
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        } finally {
            AnimationHandler.setOverrideAnimatorPausingSystemProperty(false);
        }
    }

    @Test
    public void tapOnACardOpensTheProfile() throws Exception {
        startMatching();
        // dx 0 is a tap, which opens the top card's profile.
        touch(fragment.binding.swipeView, 0);
        Intent intent = nextStarted();
        assertEquals(PersonalInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(top().targetId, intent.getStringExtra("intent_key_user_id"));
    }

    @Test
    public void reportSendsTheCardsUserToTheServer() throws Exception {
        startMatching();
        String userId = top().targetId;
        fragment.binding.reportIcon.performClick();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, nextStarted()).setup().get();
        assertEquals(R.id.tv_editInformation, report.binding.editInformationLabel.getId());
        assertEquals(R.id.tv_Other_problem, report.binding.otherProblemLabel.getId());
        assertEquals(R.id.tv_Product_bug, report.binding.productBugLabel.getId());
        // Product bug plus text must be sent as reason 3 with that content for the top card's
        // user; before is the index the new report gets.
        report.binding.productBugRadio.setChecked(true);
        report.binding.problemInput.setText("fake profile");
        int before = server.store.reports.size();
        report.binding.reportButton.performClick();
        ApiTestServer.awaitMain(report::isFinishing);
        ReportRequest sent = server.store.reports.get(before);
        assertEquals(userId, sent.userId);
        assertEquals(3, sent.reason);
        assertEquals("fake profile", sent.content);
    }

    /**
     * Opens the filter popup from the filter icon; the latest popup window is that popup and must
     * be showing.
     */
    private PopupWindow openFilter() {
        fragment.binding.filterIcon.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void filterIsForVipOnlyOthersGetTheVipPage() throws Exception {
        PopupWindow popup = openFilter();
        // A non-VIP user confirming the filter closes it, opens VipActivity with fromType 6, and
        // leaves sex at 0.
        fragment.matchPopup.binding.confirmButton.performClick();
        ApiTestServer.awaitMain(() -> !popup.isShowing());
        Intent intent = nextStarted();
        assertEquals(VipActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("6", intent.getStringExtra("fromType"));
        assertEquals(0, fragment.matchRequest.sex);
    }

    @Test
    public void vipFilterReloadsTheCardsItKeeps() throws Exception {
        // As VIP, choosing female and confirming sets sex to 2 and reloads the deck.
        server.store.data.me.vip = true;
        openFilter();
        fragment.matchPopup.binding.femaleOption.performClick();
        fragment.matchPopup.binding.confirmButton.performClick();
        ApiTestServer.awaitMain(() -> fragment.matchRequest.sex == 2 && fragment.holders.get(0) != null);
        // matchRequest.age and range act as the lower and upper age bounds; the store must hold
        // some but not all matching profiles so the filter is seen to cut the deck.
        int from = fragment.matchRequest.age, to = fragment.matchRequest.range;
        long kept = server.store.visibleProfiles().stream().filter(p -> p.sex == 2 && p.age >= from && p.age <= to).count();
        assertTrue(kept > 0 && kept < server.store.visibleProfiles().size());
        assertEquals(kept, fragment.cardAdapter.getCount());
        assertTrue(fragment.cardAdapter.cards.stream().allMatch(c -> "2".equals(c.sex) && c.age >= from && c.age <= to));
    }
}
