/*
 * Applies mode changes to the talk screen: giftResult keeps the raw mode, and only mode 1 makes
 * the adapter VIP. A reset returns them to 0 and false.
 */
package app.talk;

import com.milero.michat.ui.TalkActivity;

import app.chat.main.service.ModeCallback;

public class TalkModeCallback implements ModeCallback {

    public final TalkActivity activity;

    public TalkModeCallback(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModeChanged(int mode) {
        activity.giftResult = mode;
        activity.msgAdapter.isVip = mode == 1;
        // Rebinds every row so VIP-dependent views redraw.
        activity.msgAdapter.notifyDataSetChanged();
    }

    @Override
    public void onModeReset() {
        activity.giftResult = 0;
        activity.msgAdapter.isVip = false;
        activity.msgAdapter.notifyDataSetChanged();
    }
}
