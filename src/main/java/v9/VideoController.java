package v9;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/** The layer over a card's video: dark until the clip plays. */
public class VideoController extends FrameLayout {
    public VideoController(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }
}
