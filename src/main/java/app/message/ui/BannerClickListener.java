/*
 * Handles taps on top-banner items by opening VipActivity with the owning fragment's context,
 * using the tapped TextRecord's note as the type.
 */
package app.message.ui;

import com.selvidor.findupro.android.mine.activity.VipActivity;
import com.youth.banner.listener.OnBannerListener;

import app.remote.model.TextRecord;

public class BannerClickListener implements OnBannerListener {

    private final MessageFragment fragment;

    public BannerClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // Banner items are expected to be TextRecord objects.
        TextRecord textRecord = (TextRecord) data;
        VipActivity.startWithType(fragment.getContext() , textRecord.note);
    }
}
