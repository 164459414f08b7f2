/*
 * Shows a full-screen popup for a successful diamonds purchase, with a countdown label. A timer
 * assigned from outside drives DiamondsCountdownTask, which updates the label through the
 * main-thread handler. Every dismissal cancels that timer and posts a PayEvent on the default
 * EventBus.
 */
package app.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.app.client.core.event.PayEvent;

import org.greenrobot.eventbus.EventBus;

import app.ui.binding.PopGooglePaySucDiamondsBinding;

import java.util.Timer;

public class GooglePaySuccessDiamondsPopup extends PopupWindow {

    /**
     * Main-looper handler, so ticks from the Timer thread reach views on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public final PopGooglePaySucDiamondsBinding binding;

    public Context context;

    public Timer timer;

    public GooglePaySuccessDiamondsPopup(Context context) {
        super(context);
        this.context = context;
        binding = PopGooglePaySucDiamondsBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touches and the back key dismiss the popup, and that dismissal also fires the
        // PayEvent below.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swallow clicks on the background
            }
        });
        // Runs on every dismissal, so the OK button, the countdown end and an outside touch all
        // stop the timer and post a new PayEvent.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // When the countdown ends, the task has already cancelled this timer; a second
                // Timer.cancel has no further effect.
                if (timer != null){
                    timer.cancel();
                }
                EventBus.getDefault().post(new PayEvent());
            }
        });

        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through dismiss so the listener's timer cleanup and event still run.
                dismiss();
            }
        });
    }

}
