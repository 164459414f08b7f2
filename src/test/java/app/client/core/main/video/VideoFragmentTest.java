/*
 * Checks the video pager's playback: only the page on screen plays, moving to another page pauses
 * the earlier player, and inside MainActivity the tab plays only while it is selected.
 */
package app.client.core.main.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.dueeeke.videoplayer.player.VideoView;
import com.selvidor.findupro.android.MainActivity;
import com.selvidor.findupro.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import apiserver.ApiServer;
import testing.ApiTestServer;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    @Test
    public void playsThePageShownAndStopsTheOneBefore() throws Exception {
        ApiServer server = ApiTestServer.signedIn();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoFragment fragment = new VideoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // playing is filled asynchronously after the list loads; the wait ends when a page has a
        // player.
        ApiTestServer.awaitMain(() -> fragment.playing != null);
        assertEquals(server.store.visibleProfiles().size(), fragment.adapter.getData().size());
        VideoView first = fragment.playing;
        assertEquals(server.store.url("media/clip.mp4"), first.getUrl());
        assertEquals(VideoView.STATE_PLAYING, first.getCurrentPlayState());

        // Jumping without animation to page 2 must hand playback to a new player.
        fragment.binding.viewPager.setCurrentItem(1, false);
        ApiTestServer.awaitMain(() -> fragment.playing != first);
        assertNotSame(first, fragment.playing);
        // The earlier player is paused, not released.
        assertEquals(VideoView.STATE_PAUSED, first.getCurrentPlayState());
        assertEquals(VideoView.STATE_PLAYING, fragment.playing.getCurrentPlayState());
    }

    @Test
    public void playsOnlyWhileTheVideoTabIsShown() throws Exception {
        ApiTestServer.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowChoreographer.setPaused(true);
        VideoFragment fragment = (VideoFragment) main.fragments.get(1);
        ApiTestServer.awaitMain(() -> !fragment.adapter.getData().isEmpty());
        // Waits until the first page has been laid out, so a player could start if the tab allowed
        // it.
        ApiTestServer.awaitMain(() -> fragment.binding.viewPager.getChildAt(0).getHeight() > 0);
        // While another tab is selected, nothing may be playing.
        assertTrue(fragment.playing == null || fragment.playing.getCurrentPlayState() != VideoView.STATE_PLAYING);

        main.binding.secondRadio.performClick();
        // Selecting the video tab starts the current page.
        ApiTestServer.awaitMain(() -> fragment.playing != null && fragment.playing.getCurrentPlayState() == VideoView.STATE_PLAYING);
        main.findViewById(R.id.tab_mine).performClick();
        // Asserted right after the click, so leaving the tab must pause during the click itself.
        assertEquals(VideoView.STATE_PAUSED, fragment.playing.getCurrentPlayState());
    }
}
