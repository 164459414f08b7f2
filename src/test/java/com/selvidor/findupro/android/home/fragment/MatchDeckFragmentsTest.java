/*
 * Runs one shared check over the two deck fragments, MatchFragment2 and MatchFragment3, passing
 * each one's cards, list, play method and player through lambdas so the check reads them when it
 * needs them. The check hosts the fragment in a bare FragmentActivity, waits for the first card
 * row, compares the listed ids with the server's visible profiles in order, plays the top video
 * and then removes the fragment.
 */
package com.selvidor.findupro.android.home.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.Supplier;

import adapter.MatchCardAdapter;
import apiserver.ApiServer;
import apiserver.Store;
import g9.MatchUser;
import testing.ApiTestServer;

@RunWith(RobolectricTestRunner.class)
public class MatchDeckFragmentsTest {
    /**
     * Shows the deck in an activity: it lists the replacement's cards, the first one on top; the
     * top card's video plays, and the player is released with the fragment.
     */
    private static void listsTheReplacementsCards(Fragment fragment, Supplier<List<MatchUser>> cards,
                                                  Supplier<RecyclerView> recycler, IntConsumer play,
                                                  Supplier<VideoView> player) throws Exception {
        ApiServer server = ApiTestServer.signedIn();
        // Cleared swipes make every profile visible again, so the expected list is the server's
        // whole visible set.
        server.store.swipes.clear();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // A view holder at layout position 0 shows the first page has been bound.
        ApiTestServer.awaitMain(() -> recycler.get().findViewHolderForLayoutPosition(0) != null);

        List<String> expected = new ArrayList<>(), listed = new ArrayList<>();
        server.store.visibleProfiles().forEach(p -> expected.add(p.userId));
        // The suppliers are read only after the wait, since the fragment fills cards and binding
        // once it is created and has loaded.
        cards.get().forEach(card -> listed.add(card.targetId));
        assertEquals(expected, listed);
        MatchUser first = cards.get().get(0);
        MatchCardAdapter.CardHolder top = (MatchCardAdapter.CardHolder) recycler.get().findViewHolderForLayoutPosition(0);
        // The top card label is nickname, comma and age, e.g. nickname X and age 24 read "X, 24".
        assertEquals(first.nickname + ", " + first.age, top.nickname.getText().toString());

        play.accept(0);
        ApiTestServer.awaitMain(() -> player.get().getCurrentPlayState() == VideoView.STATE_PLAYING);
        // commitNow runs the fragment's removal at once, so the player state can be checked on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertEquals(VideoView.STATE_IDLE, player.get().getCurrentPlayState());
    }

    @Test
    public void matchFragment2ListsTheReplacementsCards() throws Exception {
        MatchFragment2 fragment = MatchFragment2.newInstance();
        listsTheReplacementsCards(fragment, () -> fragment.cards, () -> fragment.binding.recyclerView,
                fragment::playVideo, () -> fragment.videoView);
    }

    @Test
    public void matchFragment3ListsTheReplacementsCards() throws Exception {
        MatchFragment3 fragment = MatchFragment3.newInstance();
        listsTheReplacementsCards(fragment, () -> fragment.cards, () -> fragment.binding.recyclerView,
                fragment::playVideo, () -> fragment.videoView);
    }
}
