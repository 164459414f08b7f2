/*
 * Static helpers; never instantiated.
 */
package player;

import android.view.View;
import android.view.ViewGroup;

/** The shared card player's moves between cards. */
public final class PlayerViewUtils {
    private PlayerViewUtils() {
    }

    public static void removeFromParent(View view) {
        // With no ViewGroup parent the view is left alone, so a repeat call does nothing.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
