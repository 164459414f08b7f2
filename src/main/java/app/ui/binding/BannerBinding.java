package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;
import com.youth.banner.Banner;

public final class BannerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Banner topBanner;
    public final Banner bottomBanner;

    /**
     * topBanner takes the first Banner and bottomBanner the second. The FrameLayout is not kept.
     */
    public BannerBinding(LinearLayout rootView, Banner banner,
                         Banner banner2, FrameLayout frameLayout) {
        this.rootView = rootView;
        this.topBanner = banner;
        this.bottomBanner = banner2;
    }

    /** The messages tab, layout fragment_message: the banners and fl_contact between them. */
    public static BannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.fragment_message, parent, attach);
        return new BannerBinding((LinearLayout) root, root.findViewById(R.id.fl_banner), root.findViewById(R.id.svga_banner),
                root.findViewById(R.id.fl_contact));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
