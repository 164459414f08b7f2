/*
 * Keeps typed references to a panel's icon, two texts and ViewPager, filled only by its
 * constructor. getRoot returns the LinearLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class PagerLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView iconView;
    public final TextView firstText;
    public final TextView secondText;
    public final ViewPager viewPager;

    /**
     * The RelativeLayout and the third TextView are accepted but not stored. firstText and
     * secondText are the first two TextView arguments.
     */
    public PagerLayoutBinding(LinearLayout rootView, ImageView imageView,
                              RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, ViewPager viewPager2) {
        this.rootView = rootView;
        this.iconView = imageView;
        this.firstText = textView;
        this.secondText = textView2;
        this.viewPager = viewPager2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
