/*
 * Shows a small menu with report and block entries for one member. Report closes the menu and
 * opens the report screen with the member id and type. Block closes the menu and calls the block
 * API. On success it shows a toast and posts a BlockEvent on the default EventBus.
 */
package app.base.lib.core.kit.ext.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.video.activity.ReportActivity;

import org.greenrobot.eventbus.EventBus;

import app.chat.main.model.event.BlockEvent;
import app.chat.main.model.request.BlockRequest;
import app.client.core.main.base.network.ApiCallback;
import app.im.util.WindowUtils;
import app.network.api.ApiClient;
import app.remote.model.ResponsesBean;

/** Report or block the member userId; type tells the report screen where it came from. */
public class ReportPopup extends PopupWindow {
    public final Activity activity;
    public final String userId;
    public final int type;

    public ReportPopup(Activity activity, String userId, int type) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_report, null, false),
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.userId = userId;
        this.type = type;
        getContentView().findViewById(R.id.tv_report).setOnClickListener(v -> {
            // Both handlers dismiss the menu first, so it is gone before the next screen opens or
            // the request starts.
            dismiss();
            ReportActivity.start(activity, userId, type);
        });
        getContentView().findViewById(R.id.tv_block).setOnClickListener(v -> {
            dismiss();
            block();
        });
    }

    public void show(View parent) {
        // showAtLocation uses parent only for its window, so the menu sits at that window's
        // top-end corner with no offset.
        showAtLocation(parent, Gravity.TOP | Gravity.END, 0, 0);
    }

    /** Blocked, the member's chat and conversation go (BlockEvent). */
    public void block() {
        ApiClient.instance.service.block(new BlockRequest(userId)).subscribe(new ApiCallback<ResponsesBean<String>>() {
            @Override
            public void onSuccess(ResponsesBean<String> data) {
                WindowUtils.showToast(R.string.block_done);
                // data.data, the server's reply string, travels in the event together with userId.
                EventBus.getDefault().post(new BlockEvent(userId, data.data));
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the server's message is shown as is, and no event is posted.
                WindowUtils.showToast(msg);
            }
        });
    }
}
