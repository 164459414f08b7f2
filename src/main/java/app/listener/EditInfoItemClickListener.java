/*
 * Sends a tap on an edit-info photo item to EditInformationActivity.onPhotoClick, along with the
 * tapped position.
 */
package app.listener;

import android.view.View;

import com.selvidor.findupro.android.mine.activity.EditInformationActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 编辑信息Item点击事件监听
 */
public class EditInfoItemClickListener implements OnItemClickListener {

    public final EditInformationActivity activity;

    public EditInfoItemClickListener(EditInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        EditInformationActivity.onPhotoClick(activity, position);
    }
}
