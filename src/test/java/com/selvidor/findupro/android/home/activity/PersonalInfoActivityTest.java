/*
 * Exercises the member profile screen against the signed-in test server: loading and showing a
 * profile, the retry panel, media locked behind VIP, blocking, saying hi, the video call and
 * gifts. Screens are opened through open, which registers every controller so tearDown destroys
 * it, and returns once the progress view is gone. Server state that tests change (VIP flag,
 * balance, said-hi set, inbox, block list) is reset in setUp, tearDown or a test's own finally, so
 * one test's changes don't reach the next.
 */
package com.selvidor.findupro.android.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.app.client.core.event.VipEvent;
import com.milero.michat.achat.ui.ui.NERTCVideoCallActivity;
import com.milero.michat.ui.TalkActivity;
import com.netease.nimlib.sdk.ImCore;
import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.mine.activity.DiamondsActivity;
import com.selvidor.findupro.android.mine.activity.VipActivity;
import com.selvidor.findupro.android.video.activity.VideoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;
import app.chat.main.model.event.BlockEvent;
import app.talk.GiftDialogFragment;
import testing.ApiTestServer;
import testing.ChatTesting;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
    /**
     * Store behind the signed-in session; tests read and change server.store directly.
     */
    private ApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Last BlockEvent seen while this object is registered on the EventBus; null until one
     * arrives.
     */
    private BlockEvent blocked;
    /**
     * Every opened screen's controller, destroyed in tearDown so no activity outlives its test.
     */
    private final List<ActivityController<PersonalInfoActivity>> screens = new ArrayList<>();

    @Subscribe
    public void onBlock(BlockEvent event) {
        blocked = event;
    }

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        server = ApiTestServer.signedIn();
        // Waiting for the IM account im10001 makes sure the chat login is done before tests that
        // send messages.
        ApiTestServer.awaitMain(() -> "im10001".equals(ImCore.get().account()));
        // Clears earlier hellos so the Hi button shows again for profiles an earlier test greeted.
        server.store.saidHi.clear();
    }

    @After
    public void tearDown() {
        screens.forEach(ActivityController::destroy);
        // Resets the VIP flag and balance that several tests raise.
        server.store.data.me.vip = false;
        server.store.data.me.balance = 0;
    }

    /**
     * Opens the profile for userId through the intent_key_user_id extra and returns once loading
     * has ended, whether it filled the screen or fell back to the retry panel.
     */
    private PersonalInfoActivity open(String userId) throws Exception {
        Intent intent = new Intent(app, PersonalInfoActivity.class).putExtra("intent_key_user_id", userId);
        ActivityController<PersonalInfoActivity> controller = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup();
        screens.add(controller);
        PersonalInfoActivity screen = controller.get();
        ApiTestServer.awaitMain(() -> screen.binding.progress.getVisibility() == View.GONE);
        return screen;
    }

    /**
     * Waits for the next started activity, then takes it off the queue so the following call sees
     * the one after it.
     */
    private Intent next() throws Exception {
        ApiTestServer.awaitMain(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertOpened(Class<?> screen, String fromType) throws Exception {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(fromType, intent.getStringExtra("fromType"));
    }

    /**
     * Returns a child view of one list row; the list is measured and laid out at 1000x400 first
     * because with frames paused no layout pass has placed the rows, and
     * findViewHolderForAdapterPosition returns null for rows not laid out.
     */
    private static View item(RecyclerView list, int position, int viewId) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 400);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    @Test
    public void showsTheMembersProfileAndRecordsTheView() throws Exception {
        Store.Profile anna = server.store.profile("20001");
        PersonalInfoActivity screen = open("20001");
        assertEquals("Anna", screen.binding.tvUserName.getText().toString());
        assertEquals(":Anna", screen.binding.tvNickname.getText().toString());
        assertEquals("20001", screen.binding.tvId.getText().toString());
        assertEquals(anna.height + "cm", screen.binding.tvHeight.getText().toString());
        assertEquals(anna.weight + "kg", screen.binding.tvWeight.getText().toString());
        assertEquals(anna.birthday, screen.binding.tvBrith.getText().toString());
        assertEquals(anna.job, screen.binding.tvJob.getText().toString());
        assertEquals(anna.distance + "km", screen.binding.tvDistance.getText().toString());
        assertEquals("Online", screen.binding.tvState.getText().toString());
        assertTrue(screen.binding.tvFriendIdea.getText().toString().contains(anna.friendIdea));
        assertEquals(anna.photos.size(), screen.photoAdapter.getData().size());
        assertEquals(anna.videos.size(), screen.videoAdapter.getData().size());
        // The gift count is the sum over every gift type in the profile's map, e.g. {1: 2, 3: 1}
        // reads 3.
        int total = anna.gifts.values().stream().mapToInt(Integer::intValue).sum();
        assertEquals(String.valueOf(total), screen.binding.tvGiftNum.getText().toString());
        // Not greeted yet (setUp cleared saidHi), so Hi shows and Message is hidden.
        assertEquals(View.VISIBLE, screen.binding.ivHi.getVisibility());
        assertEquals(View.GONE, screen.binding.ivMsg.getVisibility());
        // Opening the profile records a visit; the newest entry must go from the signed-in user to
        // 20001.
        Store.Visit visit = server.store.visits.get(server.store.visits.size() - 1);
        assertEquals(server.store.data.me.userId + ">20001", visit.visitorId + ">" + visit.visitedId);

        // A second profile checks the other state text.
        assertEquals("Busy", open("20004").binding.tvState.getText().toString());
    }

    @Test
    public void anUnknownMemberShowsTheRetryPanel() throws Exception {
        // 29999 has no profile in the store, so loading fails and open returns with the retry
        // panel up.
        PersonalInfoActivity screen = open("29999");
        assertEquals(View.VISIBLE, screen.binding.rlNetwork.retryLayout.getVisibility());
        assertEquals(View.GONE, screen.binding.slContent.getVisibility());
        // Retry starts loading again, so the progress view shows once more.
        screen.binding.rlNetwork.retryLayout.performClick();
        assertEquals(View.VISIBLE, screen.binding.progress.getVisibility());
    }

    @Test
    public void mediaIsLockedUntilVipAndTheAvatarAndPhotosOpenTheViewer() throws Exception {
        PersonalInfoActivity screen = open("20001");
        Store.Profile anna = server.store.profile("20001");
        // The large avatar opens the viewer with only that one image URL.
        screen.binding.ivPhotoBg.performClick();
        assertEquals(List.of(server.store.url(anna.avatar)), next().getSerializableExtra("intent_key_images"));

        // Row 1 is masked for a non-VIP user: its mask opens VipActivity with fromType 5, while
        // the photo under it opens nothing.
        assertEquals(View.VISIBLE, item(screen.binding.rvPhoto, 1, R.id.ll_mask).getVisibility());
        item(screen.binding.rvPhoto, 1, R.id.ll_mask).performClick();
        assertOpened(VipActivity.class, "5");
        item(screen.binding.rvPhoto, 1, R.id.iv_photo).performClick();
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Turning VIP on at the server and posting VipEvent makes the screen reload; the test
        // waits for the photo adapter's isPlaceholderMode before checking that the mask is gone.
        server.store.data.me.vip = true;
        EventBus.getDefault().post(new VipEvent());
        ApiTestServer.awaitMain(() -> screen.photoAdapter.isPlaceholderMode);
        assertEquals(View.GONE, item(screen.binding.rvPhoto, 1, R.id.ll_mask).getVisibility());
        // Tapping photo 2 opens the viewer with the whole photo list and start position 2.
        item(screen.binding.rvPhoto, 2, R.id.iv_photo).performClick();
        Intent viewer = next();
        assertEquals(ImageReviewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(anna.photos.size(), ((List<?>) viewer.getSerializableExtra("intent_key_images")).size());
        assertEquals(2, viewer.getIntExtra("intent_key_position", -1));

        // The first video row starts VideoActivity.
        item(screen.binding.rvVideo, 0, R.id.iv_img).performClick();
        assertEquals(VideoActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void blockingAsksFirstThenTheServerRecordsItAndTheEventGoesOut() throws Exception {
        // Registering lets onBlock capture the event; the finally unregisters and unblocks 20008
        // so later tests see that profile again.
        EventBus.getDefault().register(this);
        try {
            PersonalInfoActivity screen = open("20008");
            // More opens a popup menu, and block there opens a confirm popup; cancel must leave
            // the server's block list unchanged.
            screen.binding.ivMore.performClick();
            PopupWindow menu = shadowOf(app).getLatestPopupWindow();
            menu.getContentView().findViewById(R.id.tv_block).performClick();
            PopupWindow confirm = shadowOf(app).getLatestPopupWindow();
            confirm.getContentView().findViewById(R.id.tv_cancel).performClick();
            assertTrue(!server.store.blocked.contains("20008"));

            // The second round confirms: the event carries the user id and IM account, the profile
            // leaves the visible profiles, and the screen closes.
            screen.binding.ivMore.performClick();
            shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_block).performClick();
            shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
            ApiTestServer.awaitMain(() -> blocked != null);
            assertEquals("20008", blocked.userId);
            assertEquals("im20008", blocked.accountId);
            assertTrue(server.store.visibleProfiles().stream().noneMatch(p -> p.userId.equals("20008")));
            assertTrue(screen.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
            server.store.blocked.remove("20008");
        }
    }

    @Test
    public void sayingHiReachesTheMembersMessagesAndTurnsHiIntoMessage() throws Exception {
        // Empties the member's inbox so the first message found is the one this test sends.
        server.store.inbox.remove("im20002");
        PersonalInfoActivity screen = open("20002");
        screen.binding.ivHi.performClick();
        // Hi goes out as a chat message; the first message to im20002 must carry Hi.
        ApiTestServer.awaitMain(() -> !ChatTesting.messagesTo(server, "im20002").isEmpty());
        assertEquals("Hi", ChatTesting.messagesTo(server, "im20002").get(0).get("3").getAsString());
        assertTrue(server.store.saidHi.contains("20002"));
        // After a hi, the Hi button gives way to the Message button.
        assertEquals(View.VISIBLE, screen.binding.ivMsg.getVisibility());
        assertEquals(View.GONE, screen.binding.ivHi.getVisibility());

        // Message opens the chat screen, whose talk_user JSON names the member's IM account.
        screen.binding.ivMsg.performClick();
        Intent chat = next();
        assertEquals(TalkActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra("talk_user").contains("\"yxId\":\"im20002\""));
    }

    @Test
    public void aHiSaidAlreadyElsewhereReloadsTheProfileWithoutAToast() throws Exception {
        PersonalInfoActivity screen = open("20005");
        // The hi is recorded on the server before the tap, so the request meets a hi already said;
        // the screen must reload the profile, show Message, and show no toast.
        server.store.saidHi.add("20005");
        // Clears earlier toasts so the null check sees only what this tap shows.
        ShadowToast.reset();
        screen.binding.ivHi.performClick();
        ApiTestServer.awaitMain(() -> screen.binding.ivMsg.getVisibility() == View.VISIBLE
                && screen.binding.progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, screen.binding.ivHi.getVisibility());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void theVideoCallNeedsVipThenDiamondsThenStarts() throws Exception {
        PersonalInfoActivity screen = open("20001");
        // Each tap meets different server state: not VIP opens VipActivity with fromType 3, VIP
        // with balance 0 opens DiamondsActivity, and balance 100 starts the video call.
        screen.binding.rlVideoTalk.performClick();
        assertOpened(VipActivity.class, "3");
        server.store.data.me.vip = true;
        screen.binding.rlVideoTalk.performClick();
        assertEquals(DiamondsActivity.class.getName(), next().getComponent().getClassName());
        server.store.data.me.balance = 100;
        screen.binding.rlVideoTalk.performClick();
        assertEquals(NERTCVideoCallActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aGiftIsBoughtSentOverImAndPlaysItsEffect() throws Exception {
        // VIP with 100 diamonds so the purchase goes through; the inbox is emptied so the gift
        // message is the first one there.
        server.store.data.me.vip = true;
        server.store.data.me.balance = 100;
        server.store.inbox.remove("im20003");
        Store.Profile mei = server.store.profile("20003");
        // Count of gift 1 before sending; an absent entry counts as 0.
        int roses = mei.gifts.getOrDefault("1", 0);
        PersonalInfoActivity screen = open("20003");
        screen.binding.ivGift.performClick();
        // The gift dialog loads its list asynchronously, so the test waits until its adapter has
        // items before tapping the first.
        ApiTestServer.awaitMain(() -> screen.helper.adapter != null && !screen.helper.adapter.getData().isEmpty());
        GiftDialogFragment gifts = screen.helper;
        gifts.adapter.getOnItemClickListener().onItemClick(gifts.adapter, screen.binding.ivGift, 0);
        // The effect player shows while the effect plays and hides again at its end, which the
        // last wait checks.
        ApiTestServer.awaitMain(() -> screen.binding.svgPlayer.getVisibility() == View.VISIBLE);
        ApiTestServer.awaitMain(() -> !ChatTesting.messagesTo(server, "im20003").isEmpty());
        // The message's "8" entry must hold JSON with giftId 1, the count of gift 1 rises by one,
        // and the balance drops by the first gift's price, e.g. a price of 20 leaves 80.
        assertTrue(ChatTesting.messagesTo(server, "im20003").get(0).get("8").getAsString().contains("\"giftId\":1"));
        assertEquals(roses + 1, (int) mei.gifts.get("1"));
        assertEquals(100 - server.store.data.gifts.get(0).price, server.store.data.me.balance);
        ApiTestServer.awaitMain(() -> screen.binding.svgPlayer.getVisibility() == View.GONE);
    }
}
