/*
 * Starts the image viewer through its own start helper, replays the intent it launched, and checks
 * the position counter before and after paging.
 */
package com.selvidor.findupro.android.home.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.binding.ImageReviewBinding;

@RunWith(RobolectricTestRunner.class)
public class ImageReviewActivityTest {

    @Test
    public void opensAtTheGivenImageAndCountsAsItPages() {
        ArrayList<String> images = new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png"));
        ImageReviewActivity.start(RuntimeEnvironment.getApplication(), images, 1);
        // start only launches an intent, so the test takes it from the application's
        // started-activity queue and builds the activity from it.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        ImageReviewActivity activity = Robolectric.buildActivity(ImageReviewActivity.class, intent).setup().get();
        ImageReviewBinding binding = (ImageReviewBinding) activity.binding;
        // The counter is one-based: start index 1 of three images reads 2/3.
        assertEquals("2/3", binding.tvPos.getText().toString());

        // Paging without animation to index 2 must update the counter at once, to 3/3.
        binding.viewPager.setCurrentItem(2, false);
        assertEquals("3/3", binding.tvPos.getText().toString());
    }
}
