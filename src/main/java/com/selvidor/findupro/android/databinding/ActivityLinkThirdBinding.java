/*
 * Holds the views of the screen that shows a linked Google account with an unlink button. Each is
 * looked up by id once, when the binding is made. inflate builds the layout with no parent, and
 * getRoot returns its top view. A field is null if the id is missing.
 */
package com.selvidor.findupro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;

/** Views of the activity_link_third layout. */
public final class ActivityLinkThirdBinding implements ViewBinding {
    public final View root;
    public final ImageView ivBackUp;
    public final TextView tvGoogleAccount;
    public final Button btUnlink;

    private ActivityLinkThirdBinding(View root) {
        this.root = root;
        ivBackUp = root.findViewById(R.id.iv_backUp);
        tvGoogleAccount = root.findViewById(R.id.tv_google_account);
        btUnlink = root.findViewById(R.id.bt_unlink);
    }

    public static ActivityLinkThirdBinding inflate(LayoutInflater inflater) {
        return new ActivityLinkThirdBinding(inflater.inflate(R.layout.activity_link_third, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
