/*
 * Inflates a layout into a full-width PopupWindow that is as tall as its content. The constructor
 * hands the view and the window to the listener before it returns, so every view is wired before
 * show can be called. The window is focusable and has a transparent background, so a touch outside
 * it closes it.
 */
package com.selvidor.findupro.android.common.helper.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A popup of a layout; the listener wires its views once they are made. */
public class CommonPopupWindow {
    public interface OnPopupViewCreatedListener {
        void onPopupViewCreated(View popupRootView, PopupWindow window);
    }

    public final PopupWindow popupWindow;

    public CommonPopupWindow(Activity activity, int layoutRes, OnPopupViewCreatedListener listener) {
        View view = LayoutInflater.from(activity).inflate(layoutRes, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        listener.onPopupViewCreated(view, popupWindow);
    }

    /** At the bottom of anchor's window, or at its centre. */
    public void show(View anchor, boolean bottom) {
        // With zero offsets the popup sits flush at the bottom or exactly in the centre.
        popupWindow.showAtLocation(anchor, bottom ? Gravity.BOTTOM : Gravity.CENTER, 0, 0);
    }
}
