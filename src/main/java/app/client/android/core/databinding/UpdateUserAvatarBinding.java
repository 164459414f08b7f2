/*
 * Finds the back button, avatar image and three text views of one inflated layout, and keeps them
 * as fields for the sign-up avatar screen.
 */
package app.client.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;

/** Views of the update_user_avatar layout. */
public final class UpdateUserAvatarBinding implements ViewBinding {
    public final View root;
    public final ImageView ivBackUp;
    public final ImageView ivSetAvatar;
    public final TextView tvYourId;
    public final TextView tvSkip;
    /**
     * In this layout the next-step control is a TextView, not a Button.
     */
    public final TextView btNextStep;

    private UpdateUserAvatarBinding(View root) {
        this.root = root;
        ivBackUp = root.findViewById(R.id.iv_backUp);
        ivSetAvatar = root.findViewById(R.id.iv_set_avatar);
        tvYourId = root.findViewById(R.id.tv_your_id);
        tvSkip = root.findViewById(R.id.tv_skip);
        btNextStep = root.findViewById(R.id.bt_next_step);
    }

    public static UpdateUserAvatarBinding inflate(LayoutInflater inflater) {
        // Inflated detached with no parent, so the caller must set the returned root as its
        // content view.
        return new UpdateUserAvatarBinding(inflater.inflate(R.layout.update_user_avatar, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
