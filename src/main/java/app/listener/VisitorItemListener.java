package app.listener;

import android.view.View;

import com.selvidor.findupro.android.home.activity.PersonalInfoActivity;
import com.selvidor.findupro.android.mine.activity.VipActivity;
import com.selvidor.findupro.android.mine.activity.VisitorActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 来访列表Item点击事件
 */
public class VisitorItemListener implements OnItemClickListener {

    public final VisitorActivity activity;

    public VisitorItemListener(VisitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Same rule as a header tap in VisitorItemClickListener: VIP users open the visitor's
        // profile by userId, others get VipActivity type 4.
        if (activity.visitorAdapter.isVip) {
            PersonalInfoActivity.start(activity, activity.visitorAdapter.getData().get(position).userId);
        } else {
            VipActivity.startWithType(activity, "4");
        }
    }
}
