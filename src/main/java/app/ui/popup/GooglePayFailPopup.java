/*
 * Shows a full-screen payment-failure popup that the OK button, an outside touch or its countdown
 * can close. Its timer is assigned from outside and is cancelled on any dismissal.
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

import app.ui.binding.PopGooglePayFailBinding;

import java.util.Timer;

public class GooglePayFailPopup extends PopupWindow {

    /**
     * Bound to the main looper so countdown tasks running on the Timer thread can post view
     * updates here.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public final PopGooglePayFailBinding binding;

    public Timer timer;

    public GooglePayFailPopup(Context context) {
        super(context);
        binding = PopGooglePayFailBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // With focus and the non-null background set below, touches outside the window and the
        // back key dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swallow clicks on the background
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // The timer is null until a caller sets it; cancelling it stops further countdown
                // ticks once the popup is gone.
                if (timer != null){
                    timer.cancel();
                }
            }
        });

        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
