/*
 * Stores the height picked on a wheel in the edit-info activity, turning the wheel index into a
 * height by adding the activity's minimum height.
 */
package app.listener;

import android.content.Context;

import com.selvidor.findupro.android.common.view.WheelView;
import com.selvidor.findupro.android.mine.activity.EditInformationActivity;

/**
 * 身高滚轮事件
 */
public class HeightWheelListener implements WheelView.OnItemSelectedListener {

    public final EditInformationActivity activity;

    public HeightWheelListener(EditInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(Context context, int indexItem, WheelView wheelView) {
        // Index 0 maps to MIN_HEIGHT, and each step adds one, so index 5 gives MIN_HEIGHT + 5.
        activity.height = indexItem + EditInformationActivity.MIN_HEIGHT;
    }
}
