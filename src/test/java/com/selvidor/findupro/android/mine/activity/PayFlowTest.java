/*
 * Runs the purchase screens (VIP, diamonds and the generic pay screen) against the test API server
 * and the billing client used in tests. Each flow is started by a click, then the test waits on
 * the main looper until a result popup of a given class appears. It then checks the orders, VIP
 * state and balance kept in the server's store. VipEvents are counted through registration in
 * setUp, and tearDown closes any popup still open.
 */
package com.selvidor.findupro.android.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.app.client.core.databinding.ActivityVipBinding;
import com.app.client.core.event.VipEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;
import app.remote.model.PayTypeBean;
import app.ui.popup.GooglePayFailPopup;
import app.ui.popup.GooglePaySuccessDiamondsPopup;
import app.ui.popup.GooglePaySuccessVipPopup;
import testing.ApiTestServer;

@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {
    private ApiServer server;
    /**
     * Counts VipEvents from setUp to tearDown; a diamond purchase must leave it at 0.
     */
    private int vipEvents;

    @Subscribe
    public void onVip(VipEvent event) {
        vipEvents++;
    }

    @Before
    public void setUp() throws Exception {
        server = ApiTestServer.signedIn();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // a popup left open would be dismissed by its countdown timer during a later test
        if (popup() != null) {
            popup().dismiss();
        }
    }

    private static PopupWindow popup() {
        // The most recent popup window Robolectric has seen for the app; each result popup is told
        // apart by its class.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private Store.Order lastOrder() {
        // Orders are appended, so the last entry is the one the latest tap created; an empty list
        // would throw here.
        return server.store.orders.get(server.store.orders.size() - 1);
    }

    /**
     * fromType chooses which banner and caption the VIP screen shows. The wait covers both the pay
     * types and the caption text, since each arrives asynchronously.
     */
    private VipActivity openVip(String fromType) throws Exception {
        VipActivity activity = Robolectric.buildActivity(VipActivity.class,
                new Intent().putExtra("fromType", fromType)).setup().get();
        ActivityVipBinding binding = (ActivityVipBinding) activity.binding;
        ApiTestServer.awaitMain(() -> activity.payTypeJson != null && binding.tvAboutContent.length() > 0);
        return activity;
    }

    @Test
    public void vipContinueOrdersAndUnpaidEndsInTheFailurePopup() throws Exception {
        // With fromType "4" the screen is expected to list 3 goods under the visitors caption.
        VipActivity activity = openVip("4");
        ActivityVipBinding binding = (ActivityVipBinding) activity.binding;
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals("See who visited your profile", binding.tvAboutContent.getText().toString());
        int orders = server.store.orders.size();
        long vipUntil = server.store.vipUntil;

        // No purchase is set on the billing client here, so the flow ends unpaid in the failure
        // popup.
        binding.btContinue.performClick();
        ApiTestServer.awaitMain(() -> popup() instanceof GooglePayFailPopup);

        assertEquals(orders + 1, server.store.orders.size());
        assertEquals("vip_3", lastOrder().goodId);
        assertFalse(lastOrder().paid);
        // The VIP end time is unchanged because nothing was paid.
        assertEquals(vipUntil, server.store.vipUntil);
    }

    @Test
    public void aPaidVipOrderMakesTheUserVipAndClosesTheScreen() throws Exception {
        VipActivity activity = openVip("4");
        // The billing client is told to report a purchase of vip_3, the good the continue button
        // orders on this screen.
        BillingClient.setTestPurchase("vip_3");

        ((ActivityVipBinding) activity.binding).btContinue.performClick();
        ApiTestServer.awaitMain(() -> popup() instanceof GooglePaySuccessVipPopup);

        assertTrue(lastOrder().paid);
        assertTrue(server.store.data.me.vip);
        assertEquals(1, vipEvents);
        ((GooglePaySuccessVipPopup) popup()).binding.tvOk.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFilterAndLocationHaveTheirBannerAndEachPayTypeItsOwnIcon() throws Exception {
        // The "7" screen is opened only for the waiting inside openVip; nothing else on it is
        // checked.
        openVip("7");
        // openVip waits for the pay types and the banner's caption
        List<String> icons = new ArrayList<>();
        for (PayTypeBean type : openVip("6").goodsList) {
            // Each icon URL must be new; the list grows as the loop runs, so a repeat fails at its
            // second occurrence.
            assertFalse(icons.contains(type.iconUrl));
            icons.add(type.iconUrl);
            try (InputStream in = new URL(type.iconUrl).openStream()) {
                // Each icon must be fetchable, and its first byte must be 0x89, the same first
                // byte the test images use.
                assertEquals(0x89, in.read());
            }
        }
    }

    @Test
    public void aPaidDiamondGoodAddsItsDiamonds() throws Exception {
        DiamondsActivity activity = Robolectric.buildActivity(DiamondsActivity.class).setup().get();
        // Three diamond goods are listed, and row 1 is expected to be dia_500, the purchase the
        // billing client reports.
        ApiTestServer.awaitMain(() -> activity.adapter.getItemCount() == 3);
        int balance = server.store.data.me.balance;
        BillingClient.setTestPurchase("dia_500");

        RecyclerView list = activity.binding.rvDiamonds;
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The purchase is started by tapping the whole row, not a child view.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ApiTestServer.awaitMain(() -> popup() instanceof GooglePaySuccessDiamondsPopup);

        // The balance grows by exactly 500, and no VipEvent is posted for diamonds.
        assertEquals(balance + 500, server.store.data.me.balance);
        assertEquals(0, vipEvents);
    }

    @Test
    public void payActivityListsThePayTypesAndOrdersWithTheChosenOne() throws Exception {
        // start takes the good's JSON, its good ids, the pay types' JSON and a fromType; the
        // activity is then built from the captured intent.
        PayActivity.start(RuntimeEnvironment.getApplication(), "{\"goodId\":\"vip_1\",\"name\":\"1 month VIP\"}",
                "[\"vip_1\"]", "[{\"payType\":\"card\"},{\"payType\":\"googlepay\"}]", "2");
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("1 month VIP", activity.binding.productNameText.getText().toString());
        int orders = server.store.orders.size();

        activity.binding.confirmButton.performClick();
        // With the default selection, card at position 0, creating the order fails: a toast is
        // shown and the store gains no order.
        ApiTestServer.awaitMain(() -> "Could not create the order".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders, server.store.orders.size());

        // Selecting googlepay directly in the adapter lets the order be stored with that pay type
        // before the failure popup.
        activity.adapter.selectedPosition = 1;
        activity.binding.confirmButton.performClick();
        ApiTestServer.awaitMain(() -> popup() instanceof GooglePayFailPopup);
        assertEquals("googlepay", lastOrder().payType);
    }
}
