/*
 * Loads picture-picker images through Glide, and every entry point wraps its request in a
 * try/catch that discards any exception. Folder thumbnails are decoded as bitmaps and drawn with
 * rounded corners. Grid cells and plain images load as drawables, and loadAsGifImage loads
 * animated GIFs. Both loadImage variants that take a SubsamplingScaleImageView decode a bitmap,
 * ask MediaUtils.isLongImg whether it is a long image, and show it in either the long-image view
 * or the ordinary ImageView. One shared instance is kept in SingletonHolder.
 */
package app.chat.send;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import app.chat.R;

/**
 * @describe：Glide加载引擎
 */

public class GlideImageEngine implements ImageEngine {

    /**
     * The instance is created the first time SingletonHolder is touched. The field is public and
     * not final, so other code can replace it.
     */
    public static class SingletonHolder {
        public static GlideImageEngine instance = new GlideImageEngine();
    }

    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        try {
            Glide.with(context)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .load(url)
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        try {
            // override(180, 180) with sizeMultiplier(0.5f) makes Glide decode at about 90x90,
            // centre-cropped. The placeholder shows until the bitmap arrives.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .override(180, 180)
                    .centerCrop()
                    .sizeMultiplier(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder));
            // Replaces the target's default setResource, so the bitmap is never set directly. It
            // is wrapped in a RoundedBitmapDrawable with an 8-pixel corner radius and set as the
            // view's drawable.
            requestBuilder.into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    try {
                        // API 21+ gets the native rounded drawable, older versions the legacy one
                        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        roundedDrawable.setCornerRadius(8f);
                        imageView.setImageDrawable(roundedDrawable);
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }


    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        try {
            // Grid cells get a 200x200 centre crop with the same placeholder as folders, but no
            // rounding.
            Glide.with(context)
                    .asDrawable()
                    .load(url)
                    .override(200, 200)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        try {
            // No size override, crop or placeholder here, so Glide sizes the image to the
            // ImageView itself.
            Glide.with(context)
                    .asDrawable()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    @Override
    public void loadImage(final Context context, String url, final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        try {
            // The callback may be null; each callback call below is guarded and wrapped in its own
            // try, so a throwing callback cannot stop the load.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .load(url);
            requestBuilder.into(new ImageViewTarget<Bitmap>(imageView) {
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    // super runs first so the placeholder still gets applied before the loading
                    // indicator is requested.
                    super.onLoadStarted(placeholder);
                    try {
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // On failure only the loading indicator is hidden; apart from what super does,
                    // neither view is changed.
                    super.onLoadFailed(errorDrawable);
                    try {
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                protected void setResource(Bitmap resource) {
                    try {
                        if (callback != null) {
                            // Loading is hidden before the null check, so a null bitmap still
                            // clears the indicator but leaves both views as they were.
                            callback.onHideLoading();
                        }
                        if (resource != null) {
                            // Exactly one view ends up visible: a long image shows longImageView
                            // and hides imageView, anything else does the reverse.
                            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            if (eqLongImage) {
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                // The long view starts from an ImageViewState built with scale 0,
                                // centre (0, 0) and orientation 0, after the zoom, pan and 100 ms
                                // double-tap settings above.
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                imageView.setImageBitmap(resource);
                            }
                        }
                    } catch (Exception e) {
                    }

                }
            });
        } catch (Exception e) {
        }
    }

    public void loadImage(final Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView) {
        try {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            requestBuilder.into(new ImageViewTarget<Bitmap>(imageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    if (resource != null) {
                        try {
                            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            if (eqLongImage) {
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                imageView.setImageBitmap(resource);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
        } catch (Exception e) {
        }

    }


}
