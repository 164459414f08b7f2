/*
 * Holds the views of a layout rooted in a RelativeLayout: a frame container, three image views, a
 * constraint area, and top and bottom bars. Nothing is looked up here. A caller builds the views
 * and passes them to the constructor, and getRoot hands back the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContentFrameBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final RelativeLayout bottomLayout;

    public final ConstraintLayout constraintContent;

    public final FrameLayout frameContainer;

    public final ImageView imageTwo;

    public final ImageView imageThree;

    public final ImageView imageOne;

    public final RelativeLayout topLayout;

    /**
     * Arguments are matched by position, not by name. Passing two ImageViews in each other's slots
     * still compiles and binds the wrong images.
     */
    public ContentFrameBinding(RelativeLayout rootView,
                                FrameLayout frameContainer,
                                ImageView imageOne,
                                ImageView imageView,
                                ImageView imageTwo,
                                ImageView imageThree,
                                RelativeLayout bottomLayout,
                                ConstraintLayout constraintContent,
                                RelativeLayout topLayout) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.bottomLayout = bottomLayout;
        this.constraintContent = constraintContent;
        this.topLayout = topLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
