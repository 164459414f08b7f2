/*
 * Lets a newly signed-up user pick an avatar from the album and upload it, or skip that step and
 * submit the profile. startWithSignJson packs the profile JSON into a nested bundle, and initViews
 * parses it into signData and wires the buttons. Tapping the avatar requests camera and storage
 * permissions through AvatarPickerCallback, which opens the album picker; imageCallback then
 * stores the chosen file's path in avatarPath and shows the image. The next button sends that file
 * as a multipart body through the presenter, while skip sends signData directly. On a successful
 * submit, the app's other screens close and the main screen opens.
 */
package com.selvidor.findupro.android.login.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.selvidor.findupro.android.MainActivity;
import com.selvidor.findupro.android.R;

import app.client.core.main.ui.mvp.BaseActivity;
import app.common.util.image.ImageLoader;
import app.client.android.core.databinding.UpdateUserAvatarBinding;
import app.client.android.core.login.avatar.AvatarPresenter;
import app.client.android.core.login.avatar.AvatarPresenterImpl;
import app.client.android.core.login.avatar.AvatarView;
import app.remote.model.UserProfile;
import com.selvidor.findupro.android.utils.ImagePicker;
import app.chat.send.Logger;
import app.im.util.WindowUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateUserAvatarActivity extends BaseActivity<UpdateUserAvatarBinding, AvatarPresenter> implements AvatarView {

    /**
     * Absolute path of the picked image. It stays null until imageCallback runs, and uploadAvatar
     * refuses to send anything while it is empty.
     */
    public String avatarPath;
    public UserProfile signData;
    public UpdateUserAvatarActivity.AvatarPickerCallback pickerCallback;
    /**
     * Results that arrive after the screen is finishing or destroyed are dropped, so binding is
     * never touched on a closed screen. A null file is reported with the network error toast.
     */
    public final ImagePicker.Callback imageCallback = new ImagePicker.Callback() {
        @Override
        public void onImagePicked(File imageFile) {
            if (isFinishing() || UpdateUserAvatarActivity.this.isDestroyed()){
                return;
            }
            if (imageFile==null){
                WindowUtils.showToast(R.string.net_error);
                return;
            }
            avatarPath = imageFile.getAbsolutePath();
            ImageLoader.loadImage(UpdateUserAvatarActivity.this,avatarPath,binding.ivSetAvatar,R.drawable.img_avatar_set_avatar_act,R.drawable.img_avatar_set_avatar_act);
        }

        @Override
        public void onCancel() {

        }
    };

    public UpdateUserAvatarActivity() {
    }

    /**
     * The JSON is placed inside a bundle stored under signBundle rather than as a plain extra.
     * initViews reads it back through the same two keys, so the screen must be opened through this
     * method.
     */
    public static void startWithSignJson(Context context, String signJson){
        Intent intent = new Intent(context, UpdateUserAvatarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("signJson",signJson);
        intent.putExtra("signBundle",bundle);
        context.startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("signBundle");
        String signJson = bundle.getString("signJson","");
        signData = new Gson().fromJson(signJson, UserProfile.class);
        // The id shown on screen is taken from article.title of the parsed profile.
        String  yourId = this.signData.article.title;
        binding.tvYourId.setText(getResources().getString(R.string.yourId)+yourId);
        binding.ivBackUp.setOnClickListener(v->{
            finish();
        });
        binding.tvSkip.setOnClickListener(v->{
            submitSign();
        });
        // The callback is kept in a field so that onDestroy can clear its weak reference.
        pickerCallback = new AvatarPickerCallback(this);
        binding.ivSetAvatar.setOnClickListener(v->{
            PermissionUtils.permission(
                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(pickerCallback).request();
        });
        binding.btNextStep.setOnClickListener(v->{
            uploadAvatar(v);
        });
    }


    /**
     * A null profile stops here with an error toast. Otherwise the loading state is shown and the
     * presenter receives the profile. Loading is hidden in onUploadFinished, not in this method.
     */
    public final void submitSign(){
        if (signData == null){
            WindowUtils.showToast(R.string.net_error);
            return;
        }
        showLoading();
        presenter.submitProfile(signData);
    }

    @Override
    public void initData() {
        // The presenter's constructor hands itself to setPresenter, which fills the presenter field.
        new AvatarPresenterImpl(this);
    }

    @Override
    public UpdateUserAvatarBinding createViewBinding() {
        return UpdateUserAvatarBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onSubmitSuccess() {
        // The app's other screens close before the main screen opens, so Back does not lead into
        // this flow again.
        finishAffinity();
        MainActivity.start(this);
        finish();
    }

    /**
     * Sends the profile again in the same way as submitSign, but without calling showLoading a
     * second time.
     */
    @Override
    public void retrySubmit() {
        if (signData == null){
            WindowUtils.showToast(R.string.net_error);
            return;
        }
        presenter.submitProfile(signData);
    }

    @Override
    public void onSubmitFailed() {
        WindowUtils.showToast(R.string.net_error);
    }

    @Override
    public void onUploadFinished() {
        hideLoading();
    }

    @Override
    public void onUploadFailed() {
      WindowUtils.showToast(R.string.net_error);
    }

    /**
     * Wraps the picked image in a multipart body under the form field icon and hands it to the
     * presenter. The media type comes from the text after the last dot. For example,
     * /sdcard/a/pic.jpg gives image/jpg. A path with no dot gives lastIndexOf -1, so the whole
     * path becomes the type.
     */
    public void uploadAvatar(View v){
        if (TextUtils.isEmpty(avatarPath)){
            WindowUtils.showToast(R.string.please_select_picture);
            return;
        }
        showLoading();
        File file = new File(avatarPath);
        String type = avatarPath.substring(avatarPath.lastIndexOf(".")+1);
        Logger.log("updateAvatar-type","-"+type);
        RequestBody body = RequestBody.create(MediaType.parse("image/"+type), file);
        try {
            MultipartBody multipartBody = new MultipartBody.Builder()
                    .addFormDataPart("icon", URLEncoder.encode(file.getName(), "UTF-8"), body).build();
            presenter.uploadAvatar(multipartBody);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /***
     *
     * @desc 图片选择
     */
    public static class AvatarPickerCallback implements PermissionUtils.SimpleCallback {
        /**
         * The activity is held weakly so that a pending permission request does not keep a closed
         * screen alive. onDestroy clears this reference.
         */
        public WeakReference<UpdateUserAvatarActivity> activityRef;
        public AvatarPickerCallback(UpdateUserAvatarActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Opens the album picker only while the activity can still be reached. A cleared or
         * collected reference makes this call do nothing.
         */
        @Override
        public void onGranted() {
            UpdateUserAvatarActivity act = null;
            if (activityRef != null){
                act = activityRef.get();
            }
            if (act == null) return;
            ImagePicker.getInstance().pickFromAlbum(act, act.imageCallback);
        }

        /**
         * A refused permission leaves the avatar unchanged and shows no message.
         */
        @Override
        public void onDenied() {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference stops a late permission result from opening the picker for a
        // destroyed screen.
        if (pickerCallback!=null && pickerCallback.activityRef != null){
            pickerCallback.activityRef.clear();
        }
    }
}
