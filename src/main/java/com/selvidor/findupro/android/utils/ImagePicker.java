/*
 * Picks a single image for the caller. Every pick uses one shared instance, which holds no state
 * of its own. Both entry points build a PictureSelector request with the Glide image engine and
 * pass it to pick. pick turns the selector's result into a File and calls the given Callback once,
 * with either the file or a cancel.
 */
package com.selvidor.findupro.android.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.List;

import app.chat.send.GlideImageEngine;

/** One image from the album or the camera, through PictureSelector. */
public class ImagePicker {
    public interface Callback {
        void onImagePicked(File file);

        void onCancel();
    }

    /**
     * Created when the class loads; getInstance always returns this same object.
     */
    private static final ImagePicker INSTANCE = new ImagePicker();

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void pickFromAlbum(Activity activity, Callback callback) {
        pick(PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.SingletonHolder.instance)
                .selectionMode(PictureConfig.SINGLE).isCamera(false), callback);
    }

    public void takePhoto(Activity activity, Callback callback) {
        // The camera request sets no selection mode; pick still reads only the first result.
        pick(PictureSelector.create(activity).openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.SingletonHolder.instance), callback);
    }

    private void pick(PictureSelectionModel model, Callback callback) {
        model.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // Only the first item is used. The result list must not be empty here, or get(0)
                // throws.
                LocalMedia media = result.get(0);
                // The real path is preferred, and getPath is the fallback when the real path is
                // null or empty.
                String path = TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
                callback.onImagePicked(new File(path));
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }
}
