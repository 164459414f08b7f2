/*
 * A FrameLayout over the video: non-private control components stack in the order added, later
 * ones drawn on top, over a black background.
 */
package v9;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

/** The layer over a card's video: dark until the clip plays. */
public class VideoController extends FrameLayout {
    public VideoController(Context context) {
        super(context);
        // Black shows wherever no component covers the layer.
        setBackgroundColor(Color.BLACK);
    }

    /**
     * A card's view over its clip (DKPlayer's control component): a private one stays where its
     * own layout put it; another one goes into this layer.
     */
    public void addControlComponent(View component, boolean isPrivate) {
        if (!isPrivate) {
            addView(component);
        }
    }
}
