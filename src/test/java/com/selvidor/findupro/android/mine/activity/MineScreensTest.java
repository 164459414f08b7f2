/*
 * Exercises the signed-in user's secondary screens (visitors, blocked accounts, password change,
 * about, contact and team messages) against the test API server. Each test opens a screen with
 * Robolectric, drives it by clicks or direct calls, then waits on the main looper until the
 * asynchronous result lands. The checks read the screen's fields, toasts, started intents or the
 * server's store. Some tests change the store's user (VIP flag, password) and set it back before
 * finishing. The class also subscribes to LogoutEvent, but only the password test registers it on
 * the bus.
 */
package com.selvidor.findupro.android.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.client.core.databinding.ActivityVisitorBinding;
import com.app.client.core.event.VipEvent;
import com.selvidor.findupro.android.MainActivity;
import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.base.MiloWebViewActivity;
import com.selvidor.findupro.android.common.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import app.client.android.core.databinding.AboutMiloBinding;
import app.client.android.core.databinding.BlockedListBinding;
import app.client.android.core.databinding.ChangePasswordBinding;
import app.client.android.core.databinding.ContactUsBinding;
import app.client.core.main.event.LogoutEvent;
import app.remote.model.VisitorBean;
import testing.ApiTestServer;

@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    private ApiServer server;
    /**
     * Counts LogoutEvents, but only while the password test has this instance registered on the
     * default bus.
     */
    private int logouts;

    @Subscribe
    public void onLogout(LogoutEvent event) {
        logouts++;
    }

    @Before
    public void setUp() throws Exception {
        server = ApiTestServer.signedIn();
    }

    /**
     * The list is measured and laid out at a fixed 480x800 so the adapter binds its rows; without
     * a layout no view holder would be found for the position.
     */
    private static void click(RecyclerView list, int position, int viewId) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    @Test
    public void visitorsAreListedNewestFirstAndReloadOnVipEvent() throws Exception {
        String me = server.store.data.me.userId;
        // Two visits in this order, so a newest-first list must put 20005 at index 0 and 20002 at
        // index 1.
        server.store.recordVisit("20002", me);
        server.store.recordVisit("20005", me);
        VisitorActivity activity = Robolectric.buildActivity(VisitorActivity.class).setup().get();
        ApiTestServer.awaitMain(() -> activity.visitorList != null);
        VisitorBean newest = activity.visitorList.get(0);
        assertEquals("20005", newest.userId);
        assertEquals("Emma", newest.nickname);
        assertEquals("20002", activity.visitorList.get(1).userId);
        assertFalse(activity.visitorAdapter.isVip);

        // The store's VIP flag is what the reload reads, so it is set before the event that
        // triggers the refetch.
        server.store.data.me.vip = true;
        EventBus.getDefault().post(new VipEvent());
        ApiTestServer.awaitMain(() -> activity.visitorAdapter.isVip);
        // The flag is reset once the adapter has seen it, so the store's user does not stay VIP.
        server.store.data.me.vip = false;
        assertEquals(View.VISIBLE, ((ActivityVisitorBinding) activity.binding).rvVisitor.getVisibility());
    }

    @Test
    public void anUnblockedAccountLeavesTheListAndCanMatchAgain() throws Exception {
        // Adding the id to the store's blocked set is what makes that account appear in the list.
        server.store.blocked.add("20003");
        BlockedListActivity activity = Robolectric.buildActivity(BlockedListActivity.class).setup().get();
        ApiTestServer.awaitMain(() -> activity.adapter.getItemCount() > 0);
        assertEquals("Mei", activity.adapter.getData().get(0).nickname);

        click(((BlockedListBinding) activity.binding).rvBlockList, 0, com.selvidor.findupro.android.R.id.tv_unblock);
        ApiTestServer.awaitMain(() -> activity.adapter.getItemCount() == 0);
        assertFalse(server.store.blocked.contains("20003"));
        // Once unblocked, the account is back among the profiles the store offers for matching.
        assertTrue(server.store.visibleProfiles().stream().anyMatch(p -> p.userId.equals("20003")));
    }

    /** Drawn on the white of its row: its middle line is mostly coloured, and a word on it crosses that line. */
    private static void assertStandsOutWithAWord(RecyclerView list, int viewId) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        Drawable image = ((ImageView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(viewId)).getDrawable();
        // The drawable is drawn on a 64x64 white bitmap so its pixels can be read without the real
        // row behind it.
        Bitmap shot = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.WHITE);
        image.setBounds(0, 0, 64, 64);
        image.draw(new Canvas(shot));
        int coloured = 0, changes = 0;
        boolean before = false;
        for (int x = 0; x < 64; x++) {
            int pixel = shot.getPixel(x, 32);
            // A pixel counts as coloured when R+G+B is below 600 out of 765. Pure white (765)
            // stays background, while a mid grey at 128 per channel (384) counts.
            boolean now = Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 600;
            coloured += now ? 1 : 0;
            // Every switch between background and colour along the middle row is counted. A solid
            // block on white gives only 2 switches (in and out), so more than 4 needs gaps inside
            // the block, as lettering makes.
            changes += now != before ? 1 : 0;
            before = now;
        }
        // More than 20 of the 64 pixels must be coloured, and the switch count must pass 4.
        assertTrue(coloured > 20 && changes > 4);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theVisitorsCallButtonAndTheAlbumsAddTileStandOutWithAWord() throws Exception {
        // One visit gives the visitor list a row at position 0 that carries the call button.
        server.store.recordVisit("20006", server.store.data.me.userId);
        VisitorActivity visitors = Robolectric.buildActivity(VisitorActivity.class).setup().get();
        ApiTestServer.awaitMain(() -> visitors.visitorList != null);
        assertStandsOutWithAWord(((ActivityVisitorBinding) visitors.binding).rvVisitor, R.id.iv_visitor_video);
        UploadPhotoActivity album = Robolectric.buildActivity(UploadPhotoActivity.class).setup().get();
        assertStandsOutWithAWord(album.binding.rvAlbum, R.id.iv_album_photo);
    }

    @Test
    public void thePasswordChangeChecksItsFieldsAndTheCurrentPassword() throws Exception {
        String password = server.store.data.me.password;
        // Registered before the screen opens so the LogoutEvent posted on a successful change is
        // counted.
        EventBus.getDefault().register(this);
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ChangePasswordBinding binding = (ChangePasswordBinding) activity.binding;
        // With every field empty, the first check to fail is the current password.
        binding.btSave.performClick();
        assertEquals("Enter the current password", ShadowToast.getTextOfLatestToast());

        binding.etCurrentPassword.setText("wrong1");
        binding.etNewPassword.setText("abcdef1");
        binding.etConfirm.setText("abcdef2");
        binding.btSave.performClick();
        // The new and confirm fields differ by one character, which the screen rejects before any
        // request.
        assertEquals("The new passwords do not match", ShadowToast.getTextOfLatestToast());

        binding.etConfirm.setText("abcdef1");
        binding.btSave.performClick();
        // A wrong current password is rejected by the server, so the toast arrives asynchronously
        // and the stored password stays unchanged.
        ApiTestServer.awaitMain(() -> "The current password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(password, server.store.data.me.password);

        // Only the current field changes; the matching new pair from the step before is reused.
        binding.etCurrentPassword.setText(password);
        binding.btSave.performClick();
        ApiTestServer.awaitMain(activity::isFinishing);
        EventBus.getDefault().unregister(this);
        // The original password is written back into the store after the successful change.
        server.store.data.me.password = password;
        // Exactly one logout is posted, yet the session still counts as signed in, and the main
        // screen is started.
        assertEquals(1, logouts);
        assertTrue(UserManager.getInstance().isSignedIn());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Password changed, please sign in again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheVersionTheBuildAfterSixTapsAndOpensThePolicy() {
        AboutMiloActivity activity = Robolectric.buildActivity(AboutMiloActivity.class).setup().get();
        AboutMiloBinding binding = (AboutMiloBinding) activity.binding;
        assertEquals("V3.0.0", binding.tvVersionName.getText().toString());
        // Five taps on the bottom area keep the build details hidden; the sixth tap reveals them.
        for (int i = 0; i < 5; i++) {
            binding.rltBottom.performClick();
        }
        assertEquals(View.GONE, binding.tvDetailVersionInfo.getVisibility());
        binding.rltBottom.performClick();
        assertTrue(binding.tvDetailVersionInfo.getText().toString().startsWith("3.0.0 | professional"));

        binding.rlPrivacyPolicy.performClick();
        // The policy row starts the in-app web screen, which is built from the captured intent to
        // check its title and loaded URL.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        MiloWebViewActivity web = Robolectric.buildActivity(MiloWebViewActivity.class, intent).setup().get();
        assertEquals("Privacy Policy", web.binding.tvTitle.getText().toString());
        assertEquals("https://docs.example/privacy_policy.html", shadowOf(web.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void contactUsCopiesTheEmail() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        ((ContactUsBinding) activity.binding).tvCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the address into the primary clip as its first item.
        assertEquals("help@support.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teamMessagesPageInOlderOnesUntilNoneAreLeft() throws Exception {
        TeamActivity activity = Robolectric.buildActivity(TeamActivity.class).setup().get();
        // The first page holds 10 messages.
        ApiTestServer.awaitMain(() -> activity.adapter.getItemCount() == 10);
        assertEquals("Thank you for being with us!", activity.adapter.getData().get(0).content);

        // Each call loads the next, older page. The second page adds 2, making 12, and the last of
        // those is the oldest message.
        activity.requestTeamList();
        ApiTestServer.awaitMain(() -> activity.adapter.getItemCount() == 12);
        assertEquals("Welcome! Say hi to someone new today.", activity.adapter.getData().get(11).content);
        activity.requestTeamList();
        // The third request finds nothing left and disables pull-to-refresh, and pageIndex then
        // stands at 3.
        ApiTestServer.awaitMain(() -> !activity.binding.refreshLayout.isEnabled());
        assertEquals(3, activity.pageIndex);
    }
}
