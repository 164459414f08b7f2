/*
 * Converts dp to whole pixels with the screen density, rounded to nearest: at density 2.75, 10 dp
 * gives 27.5, so 28 px.
 */
package app.common.util;

import android.content.Context;

/** dp to pixels on the given context's screen. */
public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
