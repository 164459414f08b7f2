/*
 * Holds the views of the buy-photo dialog as final fields, set once in the constructor. getRoot
 * returns the FrameLayout the dialog shows. ViewBinding needs only getRoot; callers read the other
 * views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The buy-photo dialog, layout dialog_buy_photo. */
public final class BuyPhotoBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView ivAvatar, ivLockImage;
    public final TextView tvBuy, tvCancel, tvConfirm;

    public BuyPhotoBinding(FrameLayout root, ImageView ivAvatar, ImageView ivLockImage, TextView tvBuy,
                           TextView tvCancel, TextView tvConfirm) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.ivLockImage = ivLockImage;
        this.tvBuy = tvBuy;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
