/*
 * Finds the back button, save button and three password fields of one inflated layout, and keeps
 * them as fields for the screen to read.
 */
package app.client.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;

/** Views of the activity_change_password layout. */
public final class ChangePasswordBinding implements ViewBinding {
    public final View rootView;
    public final ImageView ivBackUp;
    public final Button btSave;
    public final EditText etCurrentPassword;
    public final EditText etNewPassword;
    public final EditText etConfirm;

    private ChangePasswordBinding(View root) {
        // This binding keeps its root in rootView, and getRoot returns it.
        this.rootView = root;
        ivBackUp = root.findViewById(R.id.iv_backUp);
        btSave = root.findViewById(R.id.bt_save);
        etCurrentPassword = root.findViewById(R.id.et_current_password);
        etNewPassword = root.findViewById(R.id.et_new_password);
        etConfirm = root.findViewById(R.id.et_confirm);
    }

    public static ChangePasswordBinding inflate(LayoutInflater inflater) {
        // Inflated detached with no parent, so nothing shows until the caller sets the returned
        // root as its content.
        return new ChangePasswordBinding(inflater.inflate(R.layout.activity_change_password, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
