/*
 * Robolectric tests drive the messages tab against a signed-in test API server: the recent
 * conversation list and its unread badge, the banners shown by VIP state, the call check behind a
 * contact tap, and the IM sign-in being redone on resume. setUp signs in, resets the account to
 * non-VIP with no diamonds and waits for the IM client to settle. open() then hosts the fragment
 * in a bare activity and waits for its contact list. Tests change server.store to steer what the
 * fragment loads, and read the screens it starts from the Robolectric application shadow.
 */
package app.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.milero.michat.achat.ui.ui.NERTCVideoCallActivity;
import com.milero.michat.ui.TalkActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.SimpleMessage;
import com.selvidor.findupro.android.mine.activity.DiamondsActivity;
import com.selvidor.findupro.android.mine.activity.VipActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;
import app.chat.kit.unread.UnreadCountManager;
import app.chat.main.model.event.BlockEvent;
import testing.ApiTestServer;
import testing.ChatTesting;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    /**
     * The test API server; each test edits its store before or during a test to change what the
     * fragment fetches.
     */
    private ApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = ApiTestServer.signedIn();
        // Every test starts as a non-VIP with zero balance, so a test that needs VIP or diamonds
        // sets them itself.
        server.store.data.me.vip = false;
        server.store.data.me.balance = 0;
        // Recent contacts must be queryable and the IM core must be signed in as im10001 before a
        // test sends or receives messages as that account.
        ApiTestServer.awaitMain(() -> NIMClient.getService(MsgService.class).queryRecentContacts() != null
                && "im10001".equals(com.netease.nimlib.sdk.ImCore.get().account()));
    }

    /** The messages tab as MainActivity shows it. */
    private MessageFragment open() throws Exception {
        // A plain FragmentActivity serves as the host, and setup() takes it through create, start
        // and resume so the fragment attaches to a resumed activity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment tab = new MessageFragment();
        // commitNow attaches the fragment synchronously, so its views exist when the wait below
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The contact fragment and its adapter appear after the transaction, and every test
        // dereferences both.
        ApiTestServer.awaitMain(() -> tab.contactFragment != null && tab.contactFragment.adapter != null);
        return tab;
    }

    /**
     * RecyclerView creates view holders only during layout, so the list is measured and laid out
     * first; without this findViewHolderForAdapterPosition returns null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // 5000 pixels of height gives room for every row these tests read.
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void conversationsShowNewestFirstWithUnreadCountsAndOpenTheirChat() throws Exception {
        List<Integer> badge = new ArrayList<>();
        // Each unread-total change is appended, so the last entry is the current badge value.
        UnreadCountManager.OnUnreadChangeListener listener = badge::add;
        UnreadCountManager.get().addUnreadListener(listener);
        MsgService im = NIMClient.getService(MsgService.class);
        im.sendMessage(MessageBuilder.createTextMessage("im20001", SessionTypeEnum.P2P, "hi Anna"), false);
        // The second send waits until the first has reached the server, so the second conversation
        // is the newer one.
        ApiTestServer.awaitMain(() -> ChatTesting.messagesTo(server, "im20001").size() > 0);
        im.sendMessage(MessageBuilder.createTextMessage("im20002", SessionTypeEnum.P2P, "hi Sofia"), false);
        MessageFragment tab = open();
        ApiTestServer.awaitMain(() -> tab.contactFragment.adapter.getData().size() == 2);
        // Newest first: the later "hi Sofia" conversation is at index 0.
        assertEquals("hi Sofia", tab.contactFragment.adapter.getData().get(0).getContent());

        SimpleMessage fromMei = new SimpleMessage();
        fromMei.setFromAccount("im20003");
        fromMei.setMsgType(MsgTypeEnum.text);
        fromMei.setDirect(MsgDirectionEnum.In);
        fromMei.setContent("hello");
        ChatTesting.receive(server, fromMei);
        // Waiting for the users map as well as the row count ensures the profile for im20003 has
        // loaded before its displayed name is read.
        ApiTestServer.awaitMain(() -> tab.contactFragment.adapter.getData().size() == 3
                && tab.contactFragment.users.containsKey("im20003"));
        assertEquals("im20003", tab.contactFragment.adapter.getData().get(0).getContactId());
        // The incoming message puts im20003 on top with 1 unread. The two sent messages add
        // nothing, so the badge's last value is also 1.
        assertEquals(1, tab.contactFragment.adapter.getData().get(0).getUnreadCount());
        assertEquals(Integer.valueOf(1), badge.get(badge.size() - 1));
        RecyclerView list = (RecyclerView) tab.contactFragment.getView();
        // The row shows the nickname from the fetched profile, not the account id.
        assertEquals("Mei", ((android.widget.TextView) row(list, 0).findViewById(com.selvidor.findupro.android.R.id.tv_contact_name)).getText().toString());
        // The unread manager outlives the test, so the listener is removed here.
        UnreadCountManager.get().removeUnreadListener(listener);

        // Row 1 is now im20002, because im20003 moved to the top.
        row(list, 1).performClick();
        ApiTestServer.awaitMain(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(TalkActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen receives the peer as a JSON string in the talk_user extra.
        assertTrue(chat.getStringExtra("talk_user").contains("\"yxId\":\"im20002\""));

        EventBus.getDefault().post(new BlockEvent("20002", "im20002"));
        // The check runs right after post with no wait, so the test expects the blocked
        // conversation to be gone by then: three rows become two.
        assertEquals(2, tab.contactFragment.adapter.getData().size());
    }

    @Test
    public void aNonVipSeesTheBannersAndABannerOffersVip() throws Exception {
        MessageFragment tab = open();
        ApiTestServer.awaitMain(() -> tab.binding.topBanner.getAdapter() != null);
        assertEquals(View.VISIBLE, tab.binding.topBanner.getVisibility());
        assertEquals(View.GONE, tab.binding.bottomBanner.getVisibility());
        // The top banner has one page for each banner the server holds.
        assertEquals(server.store.data.banners.size(), tab.binding.topBanner.getAdapter().getRealCount());
        Store.Banner first = server.store.data.banners.get(0);

        // ViewPager2's first child is its internal RecyclerView; laying it out binds the current
        // page so it can be clicked.
        RecyclerView pages = (RecyclerView) tab.binding.topBanner.getViewPager2().getChildAt(0);
        pages.measure(0, 0);
        pages.layout(0, 0, 1000, 300);
        pages.findViewHolderForAdapterPosition(tab.binding.topBanner.getViewPager2().getCurrentItem()).itemView.performClick();
        Intent vip = shadowOf(app).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        // The VIP screen is told which banner opened it through fromType.
        assertEquals(first.type, vip.getStringExtra("fromType"));
    }

    @Test
    public void inVipModeTheContactsShowAndATapRunsTheCallCheck() throws Exception {
        server.store.data.me.vip = true;
        MessageFragment tab = open();
        ApiTestServer.awaitMain(() -> tab.binding.bottomBanner.getAdapter() != null);
        assertEquals(View.GONE, tab.binding.topBanner.getVisibility());
        // In VIP mode the bottom carousel has one page per visible profile that is online.
        long online = server.store.visibleProfiles().stream().filter(p -> p.online).count();
        assertEquals(online, tab.binding.bottomBanner.getAdapter().getRealCount());

        RecyclerView pages = (RecyclerView) tab.binding.bottomBanner.getViewPager2().getChildAt(0);
        pages.measure(0, 0);
        pages.layout(0, 0, 1000, 300);
        View contact = pages.findViewHolderForAdapterPosition(tab.binding.bottomBanner.getViewPager2().getCurrentItem()).itemView;
        contact.performClick();
        ApiTestServer.awaitMain(() -> shadowOf(app).peekNextStartedActivity() != null);
        // With zero balance the call check sends the user to the diamond shop.
        assertEquals(DiamondsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The same contact view is clicked again after raising the balance, and this time the
        // check lets the video call start.
        server.store.data.me.balance = 100;
        contact.performClick();
        ApiTestServer.awaitMain(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(NERTCVideoCallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theImSignInIsRedoneOnResumeOnceSignedOut() throws Exception {
        MessageFragment tab = open();
        // The wait needs LOGINED and also one wall-clock second from here, so the logout that
        // follows comes after the status has held.
        long settled = System.currentTimeMillis() + 1000;
        ApiTestServer.awaitMain(() -> tab.loginStatus == StatusCode.LOGINED && System.currentTimeMillis() > settled);
        NIMClient.getService(AuthService.class).logout();
        ApiTestServer.awaitMain(() -> tab.loginStatus == StatusCode.UNLOGIN);
        // onResume is called directly; finding the status UNLOGIN is what makes it sign in again.
        tab.onResume();
        ApiTestServer.awaitMain(() -> tab.loginStatus == StatusCode.LOGINED);
    }
}
