/*
 * Counts down a GooglePaySuccessVipPopup and then closes it; each timer tick is posted to the
 * popup's main-thread handler before it touches views.
 */
package app.ui.popup;

import java.util.TimerTask;

public class VipCountdownTask extends TimerTask {

    public final GooglePaySuccessVipPopup popup;
    public int remainingSeconds = 5;

    public VipCountdownTask(GooglePaySuccessVipPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.handler.post(new Runnable() {
            @Override
            public void run() {
                // Starting from 5, the label shows 5s down to 0s over six ticks; the seventh tick
                // sees -1, stops the timer and dismisses.
                if (remainingSeconds < 0){
                    popup.timer.cancel();
                    popup.dismiss();
                }else {
                    popup.binding.tvSec.setText(remainingSeconds + "s");
                    remainingSeconds--;
                }

            }
        });

    }
}
