/*
 * A Glide target for a photo row: once the bitmap arrives, it applies the layout params prepared
 * by the caller to the image view and then sets the bitmap. Either outcome hides the downloading
 * spinner.
 */
package app.chat.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.chat.client.databinding.ImageItemBinding;

/** Shows a photo row's loaded photo in its square; the spinner goes either way. */
public class PhotoLoadListener extends CustomTarget<Bitmap> {
    public final MessageAdapter adapter;
    public final ViewGroup.LayoutParams layoutParams;
    public final ImageItemBinding binding;

    public PhotoLoadListener(MessageAdapter adapter, ViewGroup.LayoutParams layoutParams, ImageItemBinding binding) {
        this.adapter = adapter;
        this.layoutParams = layoutParams;
        this.binding = binding;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The params go on first, so the bitmap is laid out at the caller's size rather than the
        // view's old one.
        binding.ivImage.setLayoutParams(layoutParams);
        binding.ivImage.setImageBitmap(resource);
        binding.pbDowning.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        binding.pbDowning.setVisibility(View.GONE);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
