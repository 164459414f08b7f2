/*
 * Drives the avatar step that follows sign-up. The sign-up answer travels as JSON in the launch
 * intent, the screen shows the session's user id, and a picked image is uploaded before the main
 * screen opens. Afterwards the test reads the test API server's store to confirm three things
 * reached the signed-in user: the uploaded bytes, the profile's cover URL and the nickname.
 */
package com.selvidor.findupro.android.login.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.selvidor.findupro.android.MainActivity;
import com.selvidor.findupro.android.common.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import apiserver.ApiServer;
import app.client.android.core.databinding.UpdateUserAvatarBinding;
import app.remote.model.ArticleBean;
import app.remote.model.UserProfile;
import testing.ApiTestServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateUserAvatarActivityTest {
    @Test
    public void theSignUpUploadsTheAvatarThenOpensTheMainScreen() throws Exception {
        ApiServer server = ApiTestServer.signedIn();
        // The sign-up's answer: the new user's profile, named by the session's user id.
        UserProfile signUp = new UserProfile();
        signUp.article = new ArticleBean();
        signUp.article.title = UserManager.getInstance().getUserId();
        signUp.nickname = "Sam";
        Application app = RuntimeEnvironment.getApplication();
        UpdateUserAvatarActivity.startWithSignJson(app, new Gson().toJson(signUp));
        // startWithSignJson launches through the application, so the test captures that intent and
        // builds the activity from it, keeping the JSON extra a real launch would carry.
        Intent intent = shadowOf(app).getNextStartedActivity();
        UpdateUserAvatarActivity activity = Robolectric.buildActivity(UpdateUserAvatarActivity.class, intent).setup().get();
        UpdateUserAvatarBinding binding = (UpdateUserAvatarBinding) activity.binding;
        assertEquals("ID: " + signUp.article.title, binding.tvYourId.getText().toString());

        File file = File.createTempFile("avatar", ".png");
        // Only the exact bytes matter here: the upload kept in the store is later compared byte
        // for byte with this file.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 7});
        activity.imageCallback.onImagePicked(file);
        binding.btNextStep.performClick();
        // The screen finishing marks the end of the upload and profile work; without this wait the
        // store reads below would race the request.
        ApiTestServer.awaitMain(activity::isFinishing);

        // The store records the uploaded key on the user, and that key indexes both the raw upload
        // and its public URL.
        String avatar = server.store.data.me.avatar;
        assertArrayEquals(Files.readAllBytes(file.toPath()), server.store.uploads.get(avatar));
        assertEquals(server.store.url(avatar), UserManager.getInstance().getUserInfo().cover);
        assertEquals("Sam", UserManager.getInstance().getUserInfo().author);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
