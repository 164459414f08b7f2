/*
 * Inflates the diamonds success popup and looks up its two text views a single time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;

/** Views of the pop_google_pay_suc_diamonds layout: the countdown and the OK button. */
public final class PopGooglePaySucDiamondsBinding implements ViewBinding {
    public final View root;
    public final TextView tvSec;
    public final TextView tvOk;

    /**
     * Private, so inflate is the only way in; an id absent from the layout leaves its field null.
     */
    private PopGooglePaySucDiamondsBinding(View root) {
        this.root = root;
        tvSec = root.findViewById(R.id.tv_sec);
        tvOk = root.findViewById(R.id.tv_ok);
    }

    public static PopGooglePaySucDiamondsBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root carries no container LayoutParams; the code that
        // shows it must size it.
        return new PopGooglePaySucDiamondsBinding(inflater.inflate(R.layout.pop_google_pay_suc_diamonds, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
