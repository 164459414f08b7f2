/*
 * Keeps references to the views of an overlay rooted in a RelativeLayout: a tip image and tip
 * text, two frames, two linear rows and the tvLater text. The constructor stores what it is given,
 * and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class OverlayBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final ImageView tipImage;

    public final FrameLayout frameTwo;

    public final FrameLayout frameOne;

    public final LinearLayout llTwo;

    public final LinearLayout llOne;

    public final TextView tipText;

    public final TextView tvLater;

    /**
     * Only some of the twelve arguments end up in fields, but all must still be passed. Same-typed
     * neighbours such as frameTwo and frameOne, or llTwo and llOne, must keep this order or the
     * fields point at swapped views.
     */
    public OverlayBinding(RelativeLayout rootView, FrameLayout frameNew, ImageView tipImage,
                           LinearLayout llNews, FrameLayout frameTwo, FrameLayout frameOne, LinearLayout llTwo, LinearLayout llOne,
                           RelativeLayout tvTitle, TextView tipTitle, TextView tipText, TextView tvLater) {
        this.rootView = rootView;
        this.tipImage = tipImage;
        this.frameTwo = frameTwo;
        this.frameOne = frameOne;
        this.llTwo = llTwo;
        this.llOne = llOne;
        this.tipText = tipText;
        this.tvLater = tvLater;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
