package app.ui.binding;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The layouts that aapt packs are the ones the bindings look their views up in. */
@RunWith(RobolectricTestRunner.class)
public class ImageReviewBindingTest {

    @Test
    public void inflatesTheReviewScreenWithEveryView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ImageReviewBinding binding = ImageReviewBinding.inflate(LayoutInflater.from(activity));

        assertSame(binding.rootView, binding.getRoot());
        assertSame(binding.viewPager, binding.getRoot().findViewById(com.selvidor.findupro.android.R.id.viewPager));
    }
}
