/*
 * Holds the views of the profile screen: avatar, nickname, user id, country, height and weight,
 * and the log-out button. Each is looked up by id once, when the binding is made. inflate builds
 * the layout with no parent, and getRoot returns its top view. A field is null if the layout has
 * no view with that id.
 */
package com.selvidor.findupro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;

/** Views of the activity_user_info layout. */
public final class ActivityUserInfoBinding implements ViewBinding {
    public final View root;
    public final ImageView ivBackUp;
    public final ImageView ivAvatar;
    public final TextView tvNickname;
    public final TextView tvUserId;
    public final TextView tvCountry;
    public final TextView tvHeightWeight;
    public final Button btLogout;

    private ActivityUserInfoBinding(View root) {
        this.root = root;
        ivBackUp = root.findViewById(R.id.iv_backUp);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvNickname = root.findViewById(R.id.tv_nickname);
        tvUserId = root.findViewById(R.id.tv_user_id);
        tvCountry = root.findViewById(R.id.tv_country);
        tvHeightWeight = root.findViewById(R.id.tv_height_weight);
        btLogout = root.findViewById(R.id.bt_logout);
    }

    public static ActivityUserInfoBinding inflate(LayoutInflater inflater) {
        return new ActivityUserInfoBinding(inflater.inflate(R.layout.activity_user_info, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
