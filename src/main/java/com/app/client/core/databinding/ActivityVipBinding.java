/*
 * Inflates the VIP screen and finds, once by id, its back button, goods list, banner with
 * indicator, continue button and text views.
 */
package com.app.client.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/** Views of the activity_vip layout. */
public final class ActivityVipBinding implements ViewBinding {
    public final View root;
    public final ImageView ivBackUp;
    public final TextView tvWaitAMinute;
    public final Button btContinue;
    public final RecyclerView rvGoods;
    public final Banner banner;
    public final CircleIndicator indicator;
    public final TextView tvAboutContent;

    /**
     * Private, so instances come only from inflate. Each field is null if its id is absent from
     * the layout, and nothing fails until it is used.
     */
    private ActivityVipBinding(View root) {
        this.root = root;
        ivBackUp = root.findViewById(R.id.iv_backUp);
        tvWaitAMinute = root.findViewById(R.id.tv_wait_a_minute);
        btContinue = root.findViewById(R.id.bt_Continue);
        rvGoods = root.findViewById(R.id.rv_goods);
        banner = root.findViewById(R.id.banner);
        indicator = root.findViewById(R.id.indicator);
        tvAboutContent = root.findViewById(R.id.tv_about_content);
    }

    public static ActivityVipBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so nothing is attached; the caller places the root wherever
        // it is shown.
        return new ActivityVipBinding(inflater.inflate(R.layout.activity_vip, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
