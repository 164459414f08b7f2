/*
 * On any touch, closes the keyboard, resets inputMode to 0 and hides llMoreOption.
 */
package app.talk;

import android.view.MotionEvent;
import android.view.View;

import com.milero.michat.ui.TalkActivity;

public class TalkTouchListener implements View.OnTouchListener {

    public final TalkActivity activity;

    public TalkTouchListener(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        activity.inputMode = 0;
        activity.binding.layoutMsg.llMoreOption.setVisibility(View.GONE);
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
