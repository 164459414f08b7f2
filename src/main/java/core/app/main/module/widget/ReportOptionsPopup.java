/*
 * Inflates a two-choice menu into a focusable popup. Each choice closes the window and then calls
 * the matching listener method, which must be set before the menu is shown.
 */
package core.app.main.module.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.selvidor.findupro.android.R;

/** The profile's "more" menu: report or block; a choice closes it and goes to listener. */
public class ReportOptionsPopup {
    public interface Listener {
        void onReport();

        void onBlock();
    }

    public final Activity activity;
    public final PopupWindow popupWindow;
    public Listener listener;

    public ReportOptionsPopup(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_report, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The window closes first and onReport runs after; the block choice below follows the same
        // order.
        view.findViewById(R.id.tv_report).setOnClickListener(v -> {
            popupWindow.dismiss();
            listener.onReport();
        });
        view.findViewById(R.id.tv_block).setOnClickListener(v -> {
            popupWindow.dismiss();
            listener.onBlock();
        });
    }
}
