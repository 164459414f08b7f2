/*
 * Inflates the VIP success popup and finds its two text views once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;

/** Views of the pop_google_pay_suc_vip layout: the countdown and the OK button. */
public final class PopGooglePaySucVipBinding implements ViewBinding {
    public final View root;
    public final TextView tvSec;
    public final TextView tvOk;

    /**
     * Only inflate can build one; if an id is missing, its field is null.
     */
    private PopGooglePaySucVipBinding(View root) {
        this.root = root;
        tvSec = root.findViewById(R.id.tv_sec);
        tvOk = root.findViewById(R.id.tv_ok);
    }

    public static PopGooglePaySucVipBinding inflate(LayoutInflater inflater) {
        // With a null parent nothing is attached, and the root has no container LayoutParams; its
        // size comes from whatever shows it.
        return new PopGooglePaySucVipBinding(inflater.inflate(R.layout.pop_google_pay_suc_vip, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
