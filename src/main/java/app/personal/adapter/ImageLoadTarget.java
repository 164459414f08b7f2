/*
 * Glide target that puts a loaded drawable into a review-page image and switches the row from its
 * progress view to the image.
 */
package app.personal.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvidor.findupro.android.R;

public class ImageLoadTarget extends CustomTarget<Drawable> {

    public final ImageView imageView;
    public final BaseViewHolder holder;

    public ImageLoadTarget(ImageReviewAdapter adapter, ImageView imageView, BaseViewHolder holder) {
        // SIZE_ORIGINAL for both sides makes Glide deliver the image at its own size instead of
        // the view's measured size.
        super(SIZE_ORIGINAL, SIZE_ORIGINAL);
        this.imageView = imageView;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // When the image arrives, the progress view is set gone and iv_img is made visible, so the
        // image stays hidden until a drawable exists.
        imageView.setImageDrawable(resource);
        holder.setGone(R.id.progress, true);
        holder.setVisible(R.id.iv_img, true);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Fall back to the placeholder once the loaded image is released
        imageView.setImageDrawable(placeholder);
    }
}
