/*
 * Shows the fragment with the signed-in test user and checks the summary texts, then that the
 * first entry opens the visitor screen.
 */
package app.client.core.main.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selvidor.findupro.android.mine.activity.VisitorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import testing.ApiTestServer;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void showsTheUsersSummaryAndOpensTheEntries() throws Exception {
        ApiServer server = ApiTestServer.signedIn();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = new MineFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The three texts fill in asynchronously, so the test waits until none is empty before
        // reading them.
        ApiTestServer.awaitMain(() -> fragment.binding.nickname.length() > 0
                && fragment.binding.vipState.length() > 0 && fragment.binding.balance.length() > 0);
        assertEquals(server.store.data.me.nickname, fragment.binding.nickname.getText().toString());
        assertEquals("ID: " + server.store.data.me.userId, fragment.binding.userId.getText().toString());
        // These texts expect a user who is not VIP and has no diamonds.
        assertEquals("Get VIP", fragment.binding.vipState.getText().toString());
        assertEquals("0 diamonds", fragment.binding.balance.getText().toString());

        ((TextView) fragment.binding.entries.getChildAt(0)).performClick();
        // Only the next started activity is checked, so the entry tap must start the visitor
        // screen first.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VisitorActivity.class.getName(), started.getComponent().getClassName());
    }
}
