/*
 * Groups the views of a panel with two HeartImageViews and two FrameLayout and TextView pairs. It
 * is filled only through its constructor, stores seven of the ten child views and exposes the root
 * through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.view.HeartImageView;

public final class HeartPanelBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView iconView;
    public final HeartImageView leftHeart;
    public final HeartImageView rightHeart;
    public final FrameLayout leftLayout;
    public final FrameLayout rightLayout;
    public final TextView leftText;
    public final TextView rightText;

    /**
     * The first ImageView becomes iconView. imageView2, imageView3 and the LinearLayout are
     * accepted but not stored. Left and right are decided purely by argument order, so swapping
     * two same-typed arguments at a call site compiles but exchanges the sides.
     */
    public HeartPanelBinding(RelativeLayout rootView, ImageView imageView,
                             ImageView imageView2, ImageView imageView3, HeartImageView heartImageView, HeartImageView heartImageView2, LinearLayout linearLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, TextView textView, TextView textView2) {
        this.rootView = rootView;
        this.iconView = imageView;
        this.leftHeart = heartImageView;
        this.rightHeart = heartImageView2;
        this.leftLayout = frameLayout2;
        this.rightLayout = frameLayout3;
        this.leftText = textView;
        this.rightText = textView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
