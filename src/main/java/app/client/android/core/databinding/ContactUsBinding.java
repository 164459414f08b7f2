/*
 * Finds the back button and the two text views of one inflated layout, and keeps them as fields
 * beside the root view.
 */
package app.client.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;

/** Views of the activity_contact_us layout. */
public final class ContactUsBinding implements ViewBinding {
    public final View root;
    public final ImageView ivBackUp;
    public final TextView tvEmail;
    public final TextView tvCopy;

    private ContactUsBinding(View root) {
        this.root = root;
        ivBackUp = root.findViewById(R.id.iv_backUp);
        tvEmail = root.findViewById(R.id.tv_email);
        tvCopy = root.findViewById(R.id.tv_copy);
    }

    public static ContactUsBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the activity sets the returned root as its
        // content.
        return new ContactUsBinding(inflater.inflate(R.layout.activity_contact_us, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
