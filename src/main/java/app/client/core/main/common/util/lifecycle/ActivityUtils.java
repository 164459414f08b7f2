/*
 * Reports whether an activity may no longer have its views touched; a null activity counts as
 * gone.
 */
package app.client.core.main.common.util.lifecycle;

import android.app.Activity;

public class ActivityUtils {
    /** True once the activity is finishing or gone, when its views must no longer be touched. */
    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
