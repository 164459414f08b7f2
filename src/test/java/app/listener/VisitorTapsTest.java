/*
 * Checks where taps on the visitor list lead: for a non-VIP user the row and its header start a
 * screen with fromType "4" and the video button opens VIP; once VIP, with no diamonds, the row
 * opens the visitor's profile and the video button opens the diamonds screen.
 */
package app.listener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.client.core.databinding.ActivityVisitorBinding;
import com.app.client.core.event.VipEvent;
import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.home.activity.PersonalInfoActivity;
import com.selvidor.findupro.android.mine.activity.DiamondsActivity;
import com.selvidor.findupro.android.mine.activity.VipActivity;
import com.selvidor.findupro.android.mine.activity.VisitorActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import testing.ApiTestServer;

@RunWith(RobolectricTestRunner.class)
public class VisitorTapsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @After
    public void tearDown() {
        // The test turns the store's user VIP; this puts it back after.
        server.store.data.me.vip = false;
    }

    /**
     * Waits until a started activity is queued, then takes it off the queue, so each call returns
     * the next one.
     */
    private Intent next() throws Exception {
        ApiTestServer.awaitMain(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private View row(RecyclerView list, int viewId) {
        // Measuring and laying out at 480x800 makes the list create its first row; viewId 0 means
        // the row itself.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        return viewId == 0 ? row : row.findViewById(viewId);
    }

    @Test
    public void aTapOpensVipForNonVipUsersAndTheProfileOrTheCallCheckForVipUsers() throws Exception {
        server = ApiTestServer.signedIn();
        // Gives the signed-in user one visitor, user 20006, so the list has a first row.
        server.store.recordVisit("20006", server.store.data.me.userId);
        ActivityController<VisitorActivity> controller = Robolectric.buildActivity(VisitorActivity.class).setup();
        VisitorActivity screen = controller.get();
        ApiTestServer.awaitMain(() -> screen.visitorList != null);
        RecyclerView list = ((ActivityVisitorBinding) screen.binding).rvVisitor;
        row(list, 0).performClick();
        assertEquals("4", next().getStringExtra("fromType"));
        row(list, R.id.fl_header).performClick();
        assertEquals("4", next().getStringExtra("fromType"));
        row(list, R.id.iv_visitor_video).performClick();
        Intent vip = next();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("3", vip.getStringExtra("fromType"));

        server.store.data.me.vip = true;
        // Zero balance sends the video tap to the diamonds screen instead of a call.
        server.store.data.me.balance = 0;
        // The event makes the screen re-read VIP; the adapter's isVip flag shows it took effect.
        EventBus.getDefault().post(new VipEvent());
        ApiTestServer.awaitMain(() -> screen.visitorAdapter.isVip);
        row(list, 0).performClick();
        Intent profile = next();
        assertEquals(PersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("20006", profile.getStringExtra("intent_key_user_id"));
        row(list, R.id.iv_visitor_video).performClick();
        assertEquals(DiamondsActivity.class.getName(), next().getComponent().getClassName());
        controller.destroy();
    }
}
