/*
 * Forwards page changes of a ViewPager2 to the image review activity so that its page indicator
 * follows the selected page.
 */
package app.personal.listener;

import androidx.viewpager2.widget.ViewPager2;

import com.selvidor.findupro.android.home.activity.ImageReviewActivity;

public class ImageReviewPageListener extends ViewPager2.OnPageChangeCallback {

    public final ImageReviewActivity activity;

    public ImageReviewPageListener(ImageReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Passes the newly selected page index to the activity's static refresh method.
        ImageReviewActivity.refreshPageIndicator(activity, position);
    }
}
