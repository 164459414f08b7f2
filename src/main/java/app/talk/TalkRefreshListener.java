/*
 * Each swipe-to-refresh gesture calls the static TalkActivity.loadMoreHistory with the stored
 * activity.
 */
package app.talk;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.milero.michat.ui.TalkActivity;

public class TalkRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final TalkActivity activity;

    public TalkRefreshListener(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        TalkActivity.loadMoreHistory(activity);
    }
}
