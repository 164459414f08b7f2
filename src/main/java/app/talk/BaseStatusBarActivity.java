/*
 * Base activity that marks its window secure and sets the status-bar text mode from the theme's
 * primary color. onCreate resolves colorPrimary to a color, isLightColor measures its relative
 * luminance, and WindowUtils gets true for a light color and false for a dark one.
 */
package app.talk;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.AttrIds;
import app.im.util.WindowUtils;

public class BaseStatusBarActivity extends AppCompatActivity {

    /**
     * Per-thread scratch array for the XYZ result, so repeated isLightColor calls on one thread
     * reuse it instead of allocating.
     */
    private static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    public BaseStatusBarActivity that;

    /**
     * References are followed and only the resource id is returned, so colorPrimary must point at
     * a color resource; otherwise resourceId is 0 and getColor in initStatusBar throws
     * Resources.NotFoundException.
     */
    public int getColorPrimaryRes() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(AttrIds.colorPrimary, typedValue, true);
        return typedValue.resourceId;
    }

    public void initStatusBar() {
        int color = getColorPrimaryRes();
        if (isLightColor(getResources().getColor(color))) {
            WindowUtils.setStatusBarTextMode(this, true, false);
        } else {
            WindowUtils.setStatusBarTextMode(this, false, false);
        }
    }

    public boolean isLightColor(int color) {
        double[] outXyz = TEMP_ARRAY.get();
        if (outXyz == null) {
            outXyz = new double[3];
            TEMP_ARRAY.set(outXyz);
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        if (outXyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        // Each channel is linearized from sRGB before mixing, and alpha is ignored. Example: mid
        // gray 128 gives 0.502, which linearizes to about 0.216, so Y is 21.6 and the color counts
        // as dark, while white gives Y 100 and counts as light.
        double sR = red / 255.0;
        sR = sR < 0.04045 ? sR / 12.92 : Math.pow((sR + 0.055) / 1.055, 2.4);
        double sG = green / 255.0;
        sG = sG < 0.04045 ? sG / 12.92 : Math.pow((sG + 0.055) / 1.055, 2.4);
        double sB = blue / 255.0;
        sB = sB < 0.04045 ? sB / 12.92 : Math.pow((sB + 0.055) / 1.055, 2.4);
        outXyz[0] = 100.0 * (0.4124 * sR + 0.3576 * sG + 0.1805 * sB);
        outXyz[1] = 100.0 * (0.2126 * sR + 0.7152 * sG + 0.0722 * sB);
        outXyz[2] = 100.0 * (0.0193 * sR + 0.1192 * sG + 0.9505 * sB);

        // Y component of XYZ is the relative luminance
        return outXyz[1] / 100.0 >= 0.5;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The secure flag keeps window content out of screenshots and non-secure displays for
        // every subclass.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        that = this;
        initStatusBar();
    }

    public void onNavBack(View view) {
        finish();
    }
}
