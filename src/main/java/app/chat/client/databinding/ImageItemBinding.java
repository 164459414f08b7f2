/*
 * Holds the views of one photo row, handed in by whoever inflated the layout rather than looked up
 * here. getRoot returns the row's LinearLayout, and PhotoLoadListener uses ivImage and pbDowning.
 */
package app.chat.client.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** A photo row: the photo in its frame, its lock and its loading spinner. */
public final class ImageItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameLayout flRobotImageOut;
    public final ImageView ivHead, ivImage, ivLockImage;
    public final LinearLayout llContent;
    public final ProgressBar pbDowning;
    public final TextView tvTime;

    /**
     * Each view is stored exactly as given, so a null passed in stays null.
     */
    public ImageItemBinding(LinearLayout root, FrameLayout flRobotImageOut, ImageView ivHead, ImageView ivImage,
                            ImageView ivLockImage, LinearLayout llContent, ProgressBar pbDowning, TextView tvTime) {
        this.root = root;
        this.flRobotImageOut = flRobotImageOut;
        this.ivHead = ivHead;
        this.ivImage = ivImage;
        this.ivLockImage = ivLockImage;
        this.llContent = llContent;
        this.pbDowning = pbDowning;
        this.tvTime = tvTime;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
