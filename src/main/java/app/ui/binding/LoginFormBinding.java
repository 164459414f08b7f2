/*
 * Holds the views of a login form. It is filled only through its constructor, keeps seven of the
 * eight arguments and returns the root from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LoginFormBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final EditText accountEdit;
    public final ImageView clearIcon;
    public final LinearLayout loginLayout;
    public final EditText passwordEdit;
    public final TextView titleText;
    public final ImageView showPasswordIcon;

    /**
     * Parameter order differs from field order. The first ImageView is showPasswordIcon, the third
     * is clearIcon, and imageView2 is not stored. The two EditTexts map in order to accountEdit,
     * then passwordEdit.
     */
    public LoginFormBinding(RelativeLayout rootView, TextView textView,
                            EditText editText, EditText editText2, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout) {
        this.rootView = rootView;
        this.titleText = textView;
        this.accountEdit = editText;
        this.passwordEdit = editText2;
        this.showPasswordIcon = imageView;
        this.clearIcon = imageView3;
        this.loginLayout = linearLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
