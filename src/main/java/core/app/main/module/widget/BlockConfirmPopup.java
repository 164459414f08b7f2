/*
 * Inflates the confirm layout into a focusable popup window. The caller shows popupWindow and sets
 * listener, which hears only the confirm button.
 */
package core.app.main.module.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.selvidor.findupro.android.R;

/** Asks before a block: cancel closes it, confirm closes it and goes to listener. */
public class BlockConfirmPopup {
    public interface Listener {
        void onConfirm();
    }

    public final Activity activity;
    public final PopupWindow popupWindow;
    public Listener listener;

    public BlockConfirmPopup(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_block_confirm, null, false);
        // The last argument makes the window focusable, so it takes key input such as Back.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> popupWindow.dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            popupWindow.dismiss();
            // listener must be set before confirm is tapped; the window is already closed when the
            // callback runs.
            listener.onConfirm();
        });
    }
}
