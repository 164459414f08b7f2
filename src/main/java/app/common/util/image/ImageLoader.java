/*
 * Builds every image load of the app on Glide. glide picks the request manager from the host's
 * type, and request adds the placeholder and error drawables only when their ids are positive.
 * Each public method then adds its crop or transformation before into. Many public methods only
 * pass their arguments on to loadImage or loadRoundImage. Blur is a bitmap transformation with its
 * own cache key, equality and hash, so Glide can cache blurred results per radius.
 */
package app.common.util.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.security.MessageDigest;

/**
 * The app's image loads, on Glide. host is the Activity, Fragment, View or Context the load lives
 * with; model is an address or a resource id. A placeholder or error of -1 (or 0) means none.
 */
public class ImageLoader {
    /**
     * An Activity is also a Context, so it is tested before the Context fallback. Any host that is
     * not a Fragment, Activity or View must be a Context, or the cast throws ClassCastException.
     */
    private static RequestManager glide(Object host) {
        if (host instanceof Fragment) {
            return Glide.with((Fragment) host);
        } else if (host instanceof Activity) {
            return Glide.with((Activity) host);
        } else if (host instanceof View) {
            return Glide.with((View) host);
        }
        return Glide.with((Context) host);
    }

    private static RequestBuilder<android.graphics.drawable.Drawable> request(Object host, Object model,
                                                                            int placeholder, int error) {
        RequestBuilder<android.graphics.drawable.Drawable> builder = glide(host).load(model);
        if (placeholder > 0) {
            builder = builder.placeholder(placeholder);
        }
        if (error > 0) {
            builder = builder.error(error);
        }
        return builder;
    }

    public static void loadImage(Object host, Object model, ImageView view) {
        request(host, model, 0, 0).into(view);
    }

    public static void loadImage(Object host, Object model, ImageView view, int placeholder, int error) {
        request(host, model, placeholder, error).into(view);
    }

    public static void loadActivityImage(Object host, Object model, ImageView view, int placeholder, int error) {
        loadImage(host, model, view, placeholder, error);
    }

    public static void loadImageWithPlaceholder(Object host, Object model, ImageView view, int placeholder, int error) {
        loadImage(host, model, view, placeholder, error);
    }

    /** A small icon, such as a country flag, shown whole. */
    public static void loadIcon(Object host, Object model, ImageView view) {
        request(host, model, 0, 0).fitCenter().into(view);
    }

    public static void loadIcon(Object host, Object model, ImageView view, int placeholder, int error) {
        request(host, model, placeholder, error).fitCenter().into(view);
    }

    /** Cropped to the view, corners rounded by radius pixels. */
    public static void loadRoundImage(Object host, Object model, ImageView view, int placeholder, int error, int radius) {
        // A radius of 0 or below becomes 1, so rounding never gets a zero radius. CenterCrop runs
        // first, so the corners are rounded on the bitmap already cropped to the view.
        request(host, model, placeholder, error).transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))).into(view);
    }

    public static void loadRoundedImage(Object host, Object model, ImageView view, int placeholder, int error, int radius) {
        loadRoundImage(host, model, view, placeholder, error, radius);
    }

    public static void loadActivityRoundedImage(Object host, Object model, ImageView view, int placeholder, int error, int radius) {
        loadRoundImage(host, model, view, placeholder, error, radius);
    }

    public static void load(Object host, Object model, ImageView view, int placeholder, int error, int radius) {
        loadRoundImage(host, model, view, placeholder, error, radius);
    }

    /** A round avatar. */
    public static void loadAvatar(Object host, Object model, ImageView view, int placeholder, int error) {
        request(host, model, placeholder, error).transform(new CircleCrop()).into(view);
    }

    /** Blurred, as locked photos are shown: the larger radius, the coarser. */
    public static void loadBlurredImage(Object host, Object model, ImageView view, int radius, int placeholder, int error) {
        // CenterCrop first fits the bitmap to the view's size, then Blur shrinks and regrows that
        // cropped bitmap.
        request(host, model, placeholder, error).transform(new CenterCrop(), new Blur(radius)).into(view);
    }

    /** Blurs by shrinking the bitmap radius times and scaling it back up, smoothed. */
    static class Blur extends BitmapTransformation {
        private final int radius;

        Blur(int radius) {
            // Clamped to 1 so transform never divides by zero. Radius 1 keeps the size and only
            // rescales.
            this.radius = Math.max(radius, 1);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
            // For example, a 400×300 source with radius 8 shrinks to 50×37 (integer division) and
            // is scaled back to 400×300. The max keeps each side at least 1 px when the source is
            // smaller than the radius.
            int width = Math.max(source.getWidth() / radius, 1);
            int height = Math.max(source.getHeight() / radius, 1);
            Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
            return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest digest) {
            // Glide keys cached results by this digest, so two radii never share a disk entry.
            digest.update(("blur" + radius).getBytes());
        }

        @Override
        public boolean equals(Object other) {
            // equals and hashCode depend only on radius, like the disk key, so two Blur(8) count
            // as the same transformation.
            return other instanceof Blur && ((Blur) other).radius == radius;
        }

        @Override
        public int hashCode() {
            return ("blur" + radius).hashCode();
        }
    }
}
