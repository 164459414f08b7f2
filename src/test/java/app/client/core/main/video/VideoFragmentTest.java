package app.client.core.main.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import androidx.fragment.app.FragmentActivity;

import com.dueeeke.videoplayer.player.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

        ApiTestServer.awaitMain(() -> fragment.playing != null);
        assertEquals(server.store.visibleProfiles().size(), fragment.adapter.getData().size());
        VideoView first = fragment.playing;
        assertEquals(server.store.url("media/clip.mp4"), first.getUrl());
        assertEquals(VideoView.STATE_PLAYING, first.getCurrentPlayState());

        fragment.binding.viewPager.setCurrentItem(1, false);
        ApiTestServer.awaitMain(() -> fragment.playing != first);
        assertNotSame(first, fragment.playing);
        assertEquals(VideoView.STATE_PAUSED, first.getCurrentPlayState());
        assertEquals(VideoView.STATE_PLAYING, fragment.playing.getCurrentPlayState());
    }
}
