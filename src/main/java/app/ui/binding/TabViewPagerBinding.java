/*
 * Holds two TextView tabs and a ViewPager under a LinearLayout root. The constructor stores every
 * argument, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class TabViewPagerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView firstTab;
    public final TextView secondTab;
    public final ViewPager viewPager;

    /**
     * firstTab and secondTab share a type, so swapped arguments compile and silently exchange
     * them.
     */
    public TabViewPagerBinding(LinearLayout rootView,
                               TextView textView, TextView textView2, ViewPager viewPager2) {
        this.rootView = rootView;
        this.firstTab = textView;
        this.secondTab = textView2;
        this.viewPager = viewPager2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
