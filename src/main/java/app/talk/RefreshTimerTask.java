/*
 * On each timer tick, sends empty message 0 to the activity's amplitudeHandler, so the work runs
 * on that handler's thread rather than the timer thread.
 */
package app.talk;

import com.milero.michat.ui.TalkActivity;

import java.util.TimerTask;

public class RefreshTimerTask extends TimerTask {

    public final TalkActivity activity;

    public RefreshTimerTask(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.amplitudeHandler.sendEmptyMessage(0);
    }
}
