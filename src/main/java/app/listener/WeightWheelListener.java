/*
 * Stores the weight picked on a wheel in the edit-info activity, turning the wheel index into a
 * weight by adding the activity's minimum weight.
 */
package app.listener;

import android.content.Context;

import com.selvidor.findupro.android.common.view.WheelView;
import com.selvidor.findupro.android.mine.activity.EditInformationActivity;

/**
 * 体重滚轮事件
 */
public class WeightWheelListener implements WheelView.OnItemSelectedListener {

    public final EditInformationActivity activity;

    public WeightWheelListener(EditInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(Context context, int indexItem, WheelView wheelView) {
        // Index 0 maps to MIN_WEIGHT, and each step adds one, so index 10 gives MIN_WEIGHT + 10.
        activity.weight = indexItem + EditInformationActivity.MIN_WEIGHT;
    }
}
