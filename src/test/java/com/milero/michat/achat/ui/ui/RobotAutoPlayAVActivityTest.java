/*
 * Tests the prerecorded incoming video screen end to end. StartMeNoFile downloads the clip into
 * VideoDownloader's cache under the given name and passes the finished intent to the callback. The
 * screen built from that intent plays the cached file and marks CallStateManager as calling until
 * it is destroyed. Accept runs the same VIP call check as real calls, and hang up just finishes.
 */
package com.milero.michat.achat.ui.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.selvidor.findupro.android.mine.activity.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import apiserver.ApiServer;
import apiserver.Store;
import app.chat.main.video.call.state.CallStateManager;
import download.VideoDownloader;
import testing.ApiTestServer;

@RunWith(RobolectricTestRunner.class)
public class RobotAutoPlayAVActivityTest {
    @Test
    public void theIncomingVideoPlaysItsClipAndAcceptRunsTheCallCheck() throws Exception {
        ApiServer server = ApiTestServer.signedIn();
        server.store.data.me.vip = false;
        Store.Profile anna = server.store.profile("im20001");
        String clip = anna.videos.get(0).url;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RobotAutoPlayAVActivity.class);
        // The screen receives its message through the strategy_msg extra, here an empty text from
        // the peer.
        intent.putExtra("strategy_msg", MessageBuilder.createTextMessage(anna.account, SessionTypeEnum.P2P, ""));
        // A one-slot array lets the callback lambda hand back the intent it was given instead of
        // starting it.
        Intent[] launched = new Intent[1];
        RobotAutoPlayAVActivity.StartMeNoFile(anna.account, intent, server.store.url(clip), "clip" + anna.userId, 15, i -> launched[0] = i);
        // The callback fires only after the download, so the cache file is complete when it is
        // read below.
        ApiTestServer.awaitMain(() -> launched[0] != null);

        File cached = new File(VideoDownloader.getInstance().getCacheDir(), "clip" + anna.userId);
        // The cached bytes must equal the stub file the test server serves for this clip.
        assertArrayEquals(Files.readAllBytes(new File("stubs/apiserver/" + clip).toPath()), Files.readAllBytes(cached.toPath()));
        ActivityController<RobotAutoPlayAVActivity> controller = Robolectric.buildActivity(RobotAutoPlayAVActivity.class, launched[0]).setup();
        RobotAutoPlayAVActivity screen = controller.get();
        assertEquals(anna.nickname, screen.binding.tvName.getText().toString());
        assertEquals(cached.getAbsolutePath(), screen.binding.videoView.getUrl());
        // CallStateManager reports a call in progress while this screen is alive.
        assertTrue(CallStateManager.Holder.INSTANCE.isCalling());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getPackageManager().getActivityInfo(screen.getComponentName(), 0).screenOrientation);

        // Not a VIP: the call check refuses and the VIP page opens.
        screen.binding.btnAccept.performClick();
        ApiTestServer.awaitMain(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());

        controller.destroy();
        // Destroying the screen clears the calling state.
        assertFalse(CallStateManager.Holder.INSTANCE.isCalling());

        // A fresh screen from the same intent shows that hang up finishes at once, without any
        // check or wait.
        controller = Robolectric.buildActivity(RobotAutoPlayAVActivity.class, launched[0]).setup();
        controller.get().binding.btnHangUp.performClick();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
