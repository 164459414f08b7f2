/*
 * Holds typed references to the views of one panel. Callers build it from the root plus thirteen
 * child views, only five of which are stored in the public fields; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DualTextPanelBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView iconView;
    public final RelativeLayout leftLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final RelativeLayout rightLayout;

    /**
     * iconView takes the first ImageView, and leftLayout and rightLayout take the two
     * RelativeLayouts in argument order. firstText and secondText take the last two TextViews. The
     * other eight views are accepted but not stored.
     */
    public DualTextPanelBinding(RelativeLayout rootView, TextView textView,
                                ImageView imageView, ImageView imageView2, ImageView imageView3,
                                LinearLayout linearLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, LinearLayout linearLayout2, TextView textView2, TextView textView3, TextView textView4, TextView textView5,
                                TextView textView6) {
        this.rootView = rootView;
        this.iconView = imageView;
        this.leftLayout = relativeLayout2;
        this.rightLayout = relativeLayout3;
        this.firstText = textView5;
        this.secondText = textView6;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
