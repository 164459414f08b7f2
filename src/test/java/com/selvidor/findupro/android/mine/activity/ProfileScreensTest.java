/*
 * Covers the profile screens: avatar and album uploads, the camera pick, height and weight
 * editing, payment history, log out and the linked Google account. setUp signs in, clears the user
 * data cache and reloads the user info, waiting until UserManager holds it. Only after that does
 * it subscribe to avatar and logout events. Uploads and edits are checked against the test API
 * server's store, and screen results are checked through the intents they start.
 */
package com.selvidor.findupro.android.mine.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.app.client.core.api.model.request.PayOrderRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.common.UserManager;
import com.selvidor.findupro.android.event.AvatarUpdatedEvent;
import com.selvidor.findupro.android.home.activity.ImageReviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import apiserver.ApiServer;
import app.client.core.main.common.util.UserDataCallback;
import app.client.core.main.common.util.UserDataManager;
import app.client.core.main.event.LogoutEvent;
import app.listener.HeightWheelListener;
import app.listener.UploadPhotoRefreshListener;
import app.listener.WeightWheelListener;
import app.network.api.ApiClient;
import app.remote.model.KeyValueBean;
import app.remote.model.PayHistoryBean;
import app.remote.request.CheckOrderRequest;
import app.remote.request.PayRequest;
import testing.ApiTestServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
    private ApiServer server;
    /**
     * Holds AvatarUpdatedEvents and LogoutEvents in arrival order; JUnit makes a new instance per
     * test, so each test starts with an empty list.
     */
    private final ArrayList<Object> events = new ArrayList<>();

    @Subscribe
    public void onAvatar(AvatarUpdatedEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = ApiTestServer.signedIn();
        UserDataManager manager = UserDataManager.getInstance();
        // With the cache cleared, the request below fetches the signed-in user anew rather than
        // reusing earlier data.
        manager.clearCache();
        manager.requestUserInfo("test", new UserDataCallback(manager));
        ApiTestServer.awaitMain(() -> UserManager.getInstance().getUserInfo() != null);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each call makes a new temp file whose last byte is the tag, so two picks upload different
     * contents.
     */
    private static File image(byte tag) throws Exception {
        File file = File.createTempFile("pick", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', tag});
        return file;
    }

    @Test
    public void aPickedAvatarIsUploadedAndBecomesTheProfilesAvatar() throws Exception {
        UploadAvatarActivity activity = Robolectric.buildActivity(UploadAvatarActivity.class).setup().get();
        File file = image((byte) 1);
        activity.avatarPickCallback.onImagePicked(file);
        // Any event in the list ends the wait; the avatar update is the one expected here.
        ApiTestServer.awaitMain(() -> !events.isEmpty());

        String avatar = server.store.data.me.avatar;
        assertArrayEquals(Files.readAllBytes(file.toPath()), server.store.uploads.get(avatar));
        assertEquals(server.store.url(avatar), UserManager.getInstance().getUserInfo().cover);
        // The screen's profile is replaced with the refreshed info so that a click on the portrait
        // previews the new avatar URL.
        activity.profile = UserManager.getInstance().getUserInfo();
        activity.binding.ivPortrait.performClick();
        Intent review = shadowOf(activity).getNextStartedActivity();
        // The review screen receives the image list as a serializable extra holding only the
        // avatar URL.
        assertEquals(Arrays.asList(server.store.url(avatar)), review.getSerializableExtra("intent_key_images"));
    }

    @Test
    public void uploadedPhotosLeadTheAlbumAndARefreshDoesNotRepeatThem() throws Exception {
        UploadPhotoActivity activity = Robolectric.buildActivity(UploadPhotoActivity.class).setup().get();
        // Loading counts as done once a second page is requested, or, for a user without photos,
        // once only the single leading entry is shown and refreshing has stopped.
        ApiTestServer.awaitMain(() -> activity.page > 1 || activity.photos.size() == 1 && !activity.refreshLayout.isRefreshing());
        int before = activity.photos.size();
        activity.pickCallback.onImagePicked(image((byte) 2));
        ApiTestServer.awaitMain(() -> activity.photos.size() == before + 1);
        activity.pickCallback.onImagePicked(image((byte) 3));
        ApiTestServer.awaitMain(() -> activity.photos.size() == before + 2);

        // A refresh reloads the album, and page returning to 2 marks that reload as done.
        new UploadPhotoRefreshListener(activity).onRefresh(activity.refreshLayout);
        ApiTestServer.awaitMain(() -> activity.page == 2);
        // This local list shadows the server field, hence this.server below. It holds the store's
        // photo URLs in reverse order, newest first.
        ArrayList<String> server = new ArrayList<>();
        for (int i = this.server.store.data.me.photos.size() - 1; i >= 0; i--) {
            server.add(this.server.store.url(this.server.store.data.me.photos.get(i)));
        }
        // There is exactly one extra entry, the leading tile with no URL at index 0, so the
        // refresh did not repeat the fresh uploads.
        assertEquals(server.size() + 1, activity.photos.size());
        assertNull(activity.photos.get(0).url);
        assertEquals(server.get(0), activity.photos.get(1).url);

        // Adapter index 2 is the second photo, but the review position is 1 because the leading
        // tile is not among the reviewed images.
        activity.onPhotoItemClick(null, 0, activity.photos.get(2), 2);
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(1, review.getIntExtra("intent_key_position", -1));
    }

    @Test
    public void theCameraOpensAsTheFirstPickOfARun() throws Exception {
        PictureSelectionConfig.imageEngine = null;
        // Camera and storage permissions are granted up front so that the shoot option can start
        // the camera screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UploadPhotoActivity activity = Robolectric.buildActivity(UploadPhotoActivity.class).setup().get();
        // Position 0 is the leading tile; clicking it opens the take-photo popup, whose shoot
        // option is pressed next.
        activity.onPhotoItemClick(null, 0, activity.photos.get(0), 0);
        activity.takePhotoPopup.popupWindow.getContentView().findViewById(R.id.fl_shoot).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorCameraEmptyActivity.class.getName(), camera.getComponent().getClassName());
    }

    @Test
    public void theEditedHeightAndWeightAreSavedAndShown() throws Exception {
        EditInformationActivity activity = Robolectric.buildActivity(EditInformationActivity.class).setup().get();
        ApiTestServer.awaitMain(() -> activity.binding.etNickname.length() > 0);
        // Wheel position 25 is expected to be saved as a height of 175 and position 22 as a weight
        // of 62, as the store checks below confirm.
        new HeightWheelListener(activity).onItemSelected(activity, 25, activity.binding.wheelHeight);
        new WeightWheelListener(activity).onItemSelected(activity, 22, activity.binding.wheelWeight);
        activity.binding.btSave.performClick();
        ApiTestServer.awaitMain(activity::isFinishing);
        assertEquals(175, server.store.data.me.height);
        assertEquals(62, server.store.data.me.weight);

        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        ApiTestServer.awaitMain(() -> info.binding.tvHeightWeight.length() > 0);
        // The info screen shows both saved values in one line as height in cm, then weight in kg.
        assertEquals("175 cm, 62 kg", info.binding.tvHeightWeight.getText().toString());
    }

    /**
     * Marks an order as paid through check_order. The created order's key is its id and its value
     * the product id, and the token is a fixed test value. blockingFirst makes the call
     * synchronous.
     */
    private static void pay(KeyValueBean order) {
        CheckOrderRequest check = new CheckOrderRequest();
        check.orderId = order.key;
        check.productId = order.value;
        check.purchaseToken = "token";
        ApiClient.instance.service.check_order(check).blockingFirst();
    }

    @Test
    public void thePaymentHistoryListsThePaidOrdersNewestFirst() throws Exception {
        PayOrderRequest vip = new PayOrderRequest();
        vip.goodId = "vip_12";
        vip.payMode = "googlepay";
        pay(ApiClient.instance.service.createOrder(vip).blockingFirst().data);
        // The store's VIP flag, set by the paid VIP order, is reset before the next purchases.
        server.store.data.me.vip = false;
        PayRequest diamonds = new PayRequest();
        diamonds.productId = "dia_100";
        diamonds.payType = "googlepay";
        pay(ApiClient.instance.service.payDiamonds(diamonds).blockingFirst().data);
        // A third order is created but never paid, so it must not appear in the history.
        ApiClient.instance.service.createOrder(vip).blockingFirst();
        // The expected row count is the number of paid orders in the store, two of them from this
        // test.
        long paid = server.store.orders.stream().filter(o -> o.paid).count();

        PaymentHistoryActivity activity = Robolectric.buildActivity(PaymentHistoryActivity.class).setup().get();
        ApiTestServer.awaitMain(() -> activity.adapter.getItemCount() == paid);
        PayHistoryBean newest = activity.adapter.getData().get(0);
        assertEquals("100 diamonds", newest.productName);
        // Type "1" marks the diamond purchase and "2" the VIP one, listed newest first.
        assertEquals("1", newest.type);
        assertEquals("12 months VIP", activity.adapter.getData().get(1).productName);
        assertEquals("2", activity.adapter.getData().get(1).type);
    }

    @Test
    public void logOutSignsOutOfGoogleAndTheApp() {
        // The test starts with a Google account signed in, so log out has one to clear.
        GoogleSignIn.signIn("alex@example.com");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        activity.binding.btLogout.performClick();
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
        assertFalse(UserManager.getInstance().isSignedIn());
        // The first collected event is the LogoutEvent that log out posts.
        assertTrue(events.get(0) instanceof LogoutEvent);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLinkedGoogleAccountIsShownAndUnlinked() {
        GoogleSignIn.signIn("alex@example.com");
        LinkThirdActivity activity = Robolectric.buildActivity(LinkThirdActivity.class).setup().get();
        assertEquals("alex@example.com", activity.binding.tvGoogleAccount.getText().toString());
        // Unlinking shows the placeholder text, hides the button and leaves no last signed-in
        // Google account.
        activity.binding.btUnlink.performClick();
        assertEquals("No Google account linked", activity.binding.tvGoogleAccount.getText().toString());
        assertEquals(View.GONE, activity.binding.btUnlink.getVisibility());
        assertNull(GoogleSignIn.getLastSignedInAccount(RuntimeEnvironment.getApplication()));
    }
}
