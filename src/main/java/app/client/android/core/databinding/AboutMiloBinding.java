/*
 * Looks up the views of one inflated layout by id and exposes them as fields; getRoot hands the
 * top view to the activity that shows it.
 */
package app.client.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;

/** Views of the activity_about_milo layout. */
public final class AboutMiloBinding implements ViewBinding {
    public final View root;
    public final ImageView ivBackUp;
    public final TextView tvVersionName;
    public final View rltBottom;
    public final View rlPrivacyPolicy;
    public final View rlUserAgreement;
    public final TextView tvDetailVersionInfo;

    /**
     * findViewById gives null for an id the layout lacks, so a missing view leaves its field null
     * instead of failing here.
     */
    private AboutMiloBinding(View root) {
        this.root = root;
        ivBackUp = root.findViewById(R.id.iv_backUp);
        tvVersionName = root.findViewById(R.id.tv_version_name);
        rltBottom = root.findViewById(R.id.rlt_bottom);
        rlPrivacyPolicy = root.findViewById(R.id.rl_privacy_policy);
        rlUserAgreement = root.findViewById(R.id.rl_user_agreement);
        tvDetailVersionInfo = root.findViewById(R.id.tv_detail_version_info);
    }

    public static AboutMiloBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must set the returned root as
        // its content view.
        return new AboutMiloBinding(inflater.inflate(R.layout.activity_about_milo, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
