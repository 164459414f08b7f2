package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

public final class BannerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Banner flBanner;
    public final Banner svgaBanner;

    /**
     * flBanner takes the first Banner and svgaBanner the second. The FrameLayout is not kept.
     */
    public BannerBinding(LinearLayout rootView, Banner banner,
                         Banner banner2, FrameLayout frameLayout) {
        this.rootView = rootView;
        this.flBanner = banner;
        this.svgaBanner = banner2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
