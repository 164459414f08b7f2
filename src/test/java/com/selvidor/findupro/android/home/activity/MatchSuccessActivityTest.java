/*
 * Drives the match screen's accept button for a signed-in user and checks which purchase screen,
 * if any, it leads to, depending on two flags of the peer record passed to start.
 */
package com.selvidor.findupro.android.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvidor.findupro.android.common.UserManager;
import com.selvidor.findupro.android.mine.activity.DiamondsActivity;
import com.selvidor.findupro.android.mine.activity.VipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import app.client.core.main.common.util.UserDataManager;
import app.remote.model.TaskRecord;
import app.ui.binding.HeartPanelBinding;
import testing.ApiTestServer;

@RunWith(RobolectricTestRunner.class)
public class MatchSuccessActivityTest {

    @Before
    public void setUp() throws Exception {
        // With the choreographer paused, frame callbacks run only when the main looper's clock
        // moves, not on every post.
        ShadowChoreographer.setPaused(true);
        ApiTestServer.signedIn();
        UserDataManager.getInstance().onResume();
        // The signed-in user's info must be loaded before the screen is used; the wait ends once
        // UserManager holds it.
        ApiTestServer.awaitMain(() -> UserManager.getInstance().getUserInfo() != null);
    }

    /**
     * Builds a host activity to call start from, opens the match screen from the intent start
     * queued, taps the left panel, and returns what the finishing screen launched, or null if it
     * launched nothing.
     */
    private static Intent accept(boolean vip, boolean canPayACall) {
        TaskRecord peer = new TaskRecord();
        peer.address = "Anna";
        // The two flags travel in the record's editable and deletable fields: editable carries
        // vip, deletable whether a call can be paid.
        peer.editable = vip;
        peer.deletable = canPayACall;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MatchSuccessActivity.start(host, peer);
        MatchSuccessActivity match = Robolectric.buildActivity(MatchSuccessActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((HeartPanelBinding) match.binding).leftLayout.performClick();
        assertTrue(match.isFinishing());
        return shadowOf(match).getNextStartedActivity();
    }

    @Test
    public void acceptAsksANonVipForVipAndAVipWithoutDiamondsForDiamonds() {
        Intent vip = accept(false, false);
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("3", vip.getStringExtra("fromType"));
        assertEquals(DiamondsActivity.class.getName(), accept(true, false).getComponent().getClassName());
        // With both flags set, accepting finishes the screen without starting any activity.
        assertNull(accept(true, true));
    }
}
