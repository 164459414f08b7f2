package app.client.core.main.match.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import apiserver.Store;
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

        ApiTestServer.awaitMain(() -> fragment.anchorAdapter.getData().size() > 0
                && fragment.countryAdapter.getItemCount() > 0);
        assertEquals(server.store.visibleProfiles().size(), fragment.anchorAdapter.getData().size());
        assertEquals("", fragment.countryAdapter.data.get(0).number);

        String japan = "JP";
        fragment.selectCountry(japan);
        ApiTestServer.awaitMain(() -> fragment.anchorAdapter.getData().size() == 1);
        AnchorBean anchor = fragment.anchorAdapter.getData().get(0);
        Store.Profile profile = server.store.profile(anchor.userId);
        assertEquals(japan, profile.country);
    }
}
