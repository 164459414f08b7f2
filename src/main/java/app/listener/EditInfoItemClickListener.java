package app.listener;

import android.view.View;

import com.selvidor.findupro.android.mine.activity.EditInformationActivity;

import h.d.a.c.a.d;
import h.d.a.c.a.g.c;

/**
 * 编辑信息Item点击事件监听
 */
public class EditInfoItemClickListener implements c {

    public final EditInformationActivity activity;

    public EditInfoItemClickListener(EditInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void I0(d<?, ?> adapter, View view, int position) {
        // The click position goes to onPhotoClick unchanged; the adapter and the clicked view are
        // ignored.
        EditInformationActivity.onPhotoClick(activity, position);
    }
}
