/*
 * Wires the close button inside the rank popup's view to dismiss that popup.
 */
package app.personal.listener;

import android.view.View;
import android.widget.PopupWindow;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.home.activity.RankActivity;

import app.common.util.popup.CommonPopup;

public class RankPopupClickCallback implements CommonPopup.ViewBinder {

    public final RankActivity activity;

    public RankPopupClickCallback(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindView(View view, PopupWindow popupWindow) {
       // The popup to dismiss is fetched from RankActivity on each click, not taken from the
       // popupWindow argument.
       view.findViewById(R.id.iv_rankPopClose).setOnClickListener(view1 -> {
           RankActivity.getRankPopup(activity).dismiss();
       });

    }
}
