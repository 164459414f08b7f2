/*
 * Handles taps on child views of a visitor row, chosen by view ID. The header opens the visitor's
 * profile, and the video icon runs a call check that a VideoChatCallback finishes. Both are gated
 * on the visitor adapter's isVip flag. Non-VIP users are sent to VipActivity, with type "4" for
 * the header and "3" for the video icon. Other child IDs do nothing.
 */
package app.listener;

import android.view.View;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.home.activity.PersonalInfoActivity;
import com.selvidor.findupro.android.mine.activity.VipActivity;
import com.selvidor.findupro.android.mine.activity.VisitorActivity;

import app.chat.main.service.CallService;
import app.remote.model.VisitorBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class VisitorItemClickListener implements OnItemChildClickListener {

    public final VisitorActivity activity;

    public VisitorItemClickListener(VisitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view,
                  int position) {
        // position indexes activity.visitorAdapter's data, not the adapter argument, so both must
        // hold the same list.
        if (view.getId() == R.id.fl_header) {
            if (activity.visitorAdapter.isVip) {
                PersonalInfoActivity.start(activity, activity.visitorAdapter.getData().get(position).userId);
            } else {
                VipActivity.startWithType(activity, "4");
            }
        } else if (view.getId() == R.id.iv_visitor_video) {
            {
                if (activity.visitorAdapter.isVip) {
                    String targetId = activity.visitorAdapter.getData().get(position).accountId;
                    VisitorBean visitor = activity.visitorAdapter.getData().get(position);
                    // Loading shows before the call check. VideoChatCallback hides it on every
                    // outcome, and the visitor's accountId is the call target.
                    activity.showLoading();
                    CallService.Holder.INSTANCE.checkCall(activity.toString(), "VisitorActivity", targetId, "videoChat", new VideoChatCallback(activity, visitor, "videoChat"));
                } else {
                    VipActivity.startWithType(activity, "3");
                }
            }
        }
    }
}
