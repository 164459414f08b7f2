/*
 * Shows the current user's avatar and lets the user replace it. Tapping the upload text asks for
 * storage permissions, a grant opens the album picker, and the picked file is drawn into the
 * portrait view and sent to the presenter as a multipart body. The presenter reports back through
 * onAvatarUploadStart and onAvatarUploaded, which show and hide loading, toast the result and post
 * an AvatarUpdatedEvent on success. The profile read in initData is shared by the display, preview
 * and picker code, and the screen finishes when there is no profile. The permission callback holds
 * the activity only weakly, and onDestroy clears that reference.
 */
package com.selvidor.findupro.android.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.common.UserManager;
import app.remote.model.ArticleBean;
import com.selvidor.findupro.android.databinding.ActivityUploadAvatarBinding;
import com.selvidor.findupro.android.event.AvatarUpdatedEvent;
import com.selvidor.findupro.android.home.activity.ImageReviewActivity;
import com.selvidor.findupro.android.module.presenter.UploadAvatarPresenter;
import com.selvidor.findupro.android.module.presenter.UploadAvatarPresenterImpl;
import com.selvidor.findupro.android.module.presenter.UploadAvatarView;
import com.selvidor.findupro.android.utils.ImagePicker;

import app.chat.send.Logger;
import app.client.core.main.ui.mvp.BaseActivity;
import app.im.util.WindowUtils;
import app.remote.model.PhotoBean;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadAvatarActivity extends BaseActivity<ActivityUploadAvatarBinding, UploadAvatarPresenter> implements View.OnClickListener, UploadAvatarView {
    @Override
    public ActivityUploadAvatarBinding createViewBinding() {
        return ActivityUploadAvatarBinding.inflate(getLayoutInflater(), null, false);
    }

    /**
     * User profile read once in initData. Later handlers dereference it without a null check,
     * relying on the screen finishing when it is null.
     */
    public ArticleBean profile = null;
    public final RequestOptions maleOptions = new RequestOptions()
            .placeholder(R.mipmap.mine_male_placeholder)
            .error(R.mipmap.mine_male_placeholder)
            .circleCrop();
    public final RequestOptions femaleOptions = new RequestOptions()
            .placeholder(R.mipmap.mine_female_placeholder)
            .error(R.mipmap.mine_female_placeholder)
            .circleCrop();
    /**
     * Absolute path of the last picked image. It is set only by avatarPickCallback and passed
     * straight to upload.
     */
    public String avatarPath;
    public boolean avatarChanged;
    /**
     * Set to this activity in initViews. The picker callback checks it for null and for finishing
     * or destroyed state before touching views.
     */
    public Activity activity;
    /**
     * Kept in a field so that onDestroy can clear its weak reference to this activity.
     */
    public AvatarPermissionCallback storagePermissionCallback;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, UploadAvatarActivity.class));
    }

    @Override
    public void initData() {
        profile = UserManager.getInstance().getUserInfo();
        new UploadAvatarPresenterImpl(this);
        // finish() does not stop initData, so the following null check is still needed to avoid
        // dereferencing a missing profile.
        if (profile == null) {
            finish();
        }
        if (profile != null) {
            // When profile.date equals "1", the male placeholder and error image are used; any
            // other value, including null, gets the female ones. Both options crop the image to a
            // circle.
            if (TextUtils.equals(profile.date, "1")) {
                Glide.with(this).load(profile.cover).apply(maleOptions).into(binding.ivPortrait);
            } else {
                Glide.with(this).load(profile.cover).apply(femaleOptions).into(binding.ivPortrait);
            }
        }

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        activity = this;
        binding.ivPortrait.setOnClickListener(this);
        binding.ivBackUp.setOnClickListener(this);
        binding.tvUploadPortrait.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_upload_portrait:
                // 查看读写sd卡权限
                storagePermissionCallback = new AvatarPermissionCallback(this);
                PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(storagePermissionCallback).request();
                break;
            case R.id.iv_backUp:
                //返回键
                KeyboardUtils.hideSoftInput(binding.getRoot());
                finish();
                break;
            case R.id.iv_portrait:
                // 预览
                ArrayList<String> uris = new ArrayList<>();
                // The list is filled before the emptiness check, but the preview opens only when
                // cover is non-empty. It always shows profile.cover, which picking a new image
                // does not change.
                uris.add(profile.cover);
                if (!TextUtils.isEmpty(profile.cover)) {
                    ImageReviewActivity.start(this, uris, 0);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Called by the presenter when an upload ends. On success, an AvatarUpdatedEvent is posted on
     * the default EventBus for any subscribers; on failure, a network-error toast is shown.
     */
    @Override
    public void onAvatarUploaded(boolean uploaded) {
        hideLoading();
        KeyboardUtils.hideSoftInput(binding.getRoot());
        if (!uploaded) {
            hideLoading();
            WindowUtils.showToast(R.string.net_error);
        } else {
            EventBus.getDefault().post(new AvatarUpdatedEvent());
            WindowUtils.showToast(R.string.uploadSuccess);
        }
    }

    @Override
    public void onAvatarUploadStart() {
        showLoading();
    }

    /**
     * The remaining UploadAvatarView callbacks are left empty because this screen only starts
     * avatar uploads.
     */
    @Override
    public void onStatusChanged(boolean status, int code) {

    }

    @Override
    public void onPhotosLoaded(List<PhotoBean> list) {

    }

    @Override
    public void onPhotoUploaded(PhotoBean uploadImgBean) {

    }

    @Override
    public void onPhotosLoadFailed() {

    }

    @Override
    public void onPhotoUploadFailed() {

    }

    public final ImagePicker.Callback avatarPickCallback = new ImagePicker.Callback() {
        @Override
        public void onImagePicked(File fileObj) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            // Runs only after the storage permission is granted and an image is chosen. The
            // preview is updated locally before the upload result is known.
            avatarChanged = true;
            avatarPath = fileObj.getAbsolutePath();
            if (TextUtils.equals(profile.date, "1")) {
                Glide.with(activity).load(avatarPath).apply(maleOptions).into(binding.ivPortrait);
            } else {
                Glide.with(activity).load(avatarPath).apply(femaleOptions).into(binding.ivPortrait);
            }
            upload(avatarPath);
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Static nested class holding the activity through a WeakReference, so a pending permission
     * request does not keep a destroyed activity reachable.
     */
    public static class AvatarPermissionCallback implements PermissionUtils.SimpleCallback {

        public WeakReference<UploadAvatarActivity> activityRef;

        public AvatarPermissionCallback(UploadAvatarActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        public void onGranted() {

            UploadAvatarActivity context = null;
            if (activityRef != null) {
                context = activityRef.get();
            }

            // The reference is null once the activity is collected or after onDestroy clears it,
            // so a late grant does nothing.
            if (context == null) {
                return;
            }

            // 选择图片
            ImagePicker.getInstance().pickFromAlbum(context, context.avatarPickCallback);
        }

        /**
         * A denied permission leaves the screen unchanged.
         */
        @Override
        public void onDenied() {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (storagePermissionCallback != null && storagePermissionCallback.activityRef != null) {
            storagePermissionCallback.activityRef.clear();
        }
    }

    /**
     * Builds a multipart body with one form part named "icon" and hands it to the presenter. An
     * empty or null path sends nothing.
     */
    private void upload(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // Takes the text after the last dot as the subtype, e.g. "/x/photo.jpg" gives "jpg"
            // and the media type "image/jpg". With no dot, lastIndexOf returns -1, so the whole
            // path becomes the subtype.
            String end = filePath.substring(filePath.lastIndexOf(".") + 1);
            Logger.log("updateAvatar-type", "-" + end);
            MediaType imageType = MediaType.parse("image/" + end);
            RequestBody icon = RequestBody.create(imageType, file);
            try {
                MultipartBody.Builder builder = new MultipartBody.Builder();
                // The file name is URL-encoded as UTF-8, e.g. "my pic.png" becomes "my+pic.png".
                // Because UTF-8 is a charset every Java platform must support, the catch branch is
                // not expected to run.
                builder.addFormDataPart("icon", URLEncoder.encode(file.getName(), "UTF-8"), icon);
                MultipartBody requestBody = builder.build();
                presenter.uploadAvatar(requestBody);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }


}
