/*
 * Runs the hot list against the signed-in test server: it waits for both lists to load, narrows by
 * country, opens a profile and checks that a say-hi event marks the row.
 */
package app.client.core.main.match.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.selvidor.findupro.android.home.activity.PersonalInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import apiserver.Store;
import app.event.SayHiEvent;
import app.remote.model.AnchorBean;
import testing.ApiTestServer;

@RunWith(RobolectricTestRunner.class)
public class HotFragmentTest {

    @Test
    public void listsEveryoneThenTheChosenCountry() throws Exception {
        ApiServer server = ApiTestServer.signedIn();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HotFragment fragment = new HotFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Both adapters fill asynchronously, so the test waits on the main thread until each has
        // data.
        ApiTestServer.awaitMain(() -> fragment.anchorAdapter.getData().size() > 0
                && fragment.countryAdapter.getItemCount() > 0);
        // With no filter the list holds every visible profile.
        assertEquals(server.store.visibleProfiles().size(), fragment.anchorAdapter.getData().size());
        assertEquals("", fragment.countryAdapter.data.get(0).number);

        String japan = "JP";
        // Selecting a country reloads the list; the wait expects exactly one JP profile in the
        // store.
        fragment.selectCountry(japan);
        ApiTestServer.awaitMain(() -> fragment.anchorAdapter.getData().size() == 1);
        AnchorBean anchor = fragment.anchorAdapter.getData().get(0);
        Store.Profile profile = server.store.profile(anchor.userId);
        assertEquals(japan, profile.country);

        fragment.openProfile(0);
        // The profile screen must be started with the row's user id.
        Intent profileScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), profileScreen.getComponent().getClassName());
        assertEquals(anchor.userId, profileScreen.getStringExtra("intent_key_user_id"));

        // The check follows the post with no wait, so the row must be marked while the event is
        // delivered.
        EventBus.getDefault().post(new SayHiEvent(anchor.userId));
        assertTrue(fragment.anchorAdapter.getData().get(0).hasSaidHi);
    }
}
