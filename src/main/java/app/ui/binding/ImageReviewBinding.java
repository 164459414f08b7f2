/*
 * Inflates activity_image_review unattached and looks up its back icon, position text and
 * ViewPager2, in that order. The first missing view aborts with an exception naming its id, so a
 * binding returned by inflate never holds a null view. getRoot returns the inflated
 * RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selvidor.findupro.android.R;

public final class ImageReviewBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView ivBack;
    public final TextView tvPos;
    public final ViewPager2 viewPager;

    public static ImageReviewBinding inflate(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.activity_image_review, null, false);
        // i is set before each lookup, so the throw names the view that was missing and not one
        // that was found.
        int i = R.id.iv_back;
        ImageView imageView = inflate.findViewById(R.id.iv_back);
        if (imageView != null) {
            i = R.id.tv_pos;
            TextView textView = inflate.findViewById(R.id.tv_pos);
            if (textView != null) {
                i = R.id.viewPager;
                ViewPager2 viewPager2 = inflate.findViewById(R.id.viewPager);
                if (viewPager2 != null) {
                    return new ImageReviewBinding((RelativeLayout) inflate, imageView, textView, viewPager2);
                }
            }
        }
        // Example: with tv_pos absent, iv_back is found, i has moved on to tv_pos, and the message
        // ends with "id/tv_pos".
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public ImageReviewBinding(RelativeLayout rootView, ImageView imageView,
                              TextView textView, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivBack = imageView;
        this.tvPos = textView;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
