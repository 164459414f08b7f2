/*
 * Handles a tap on the centre entry: it unchecks every tab button, then moves the activity's pager
 * to the hot page.
 */
package app.client.core.main;

import android.view.View;

import com.selvidor.findupro.android.MainActivity;

/** The tab bar's centre entry: shows the hot tab, with no tab button checked. */
public class HotEntryClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public HotEntryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.radioGroup.clearCheck();
        // Pager pages count from 0, so index 2 is the third page.
        activity.viewPager.setCurrentItem(2);
    }
}
