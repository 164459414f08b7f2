/*
 * Shows the user's album as a three-column grid with paging, pull-to-refresh and load-more, and
 * uploads new photos taken with the camera or picked from the gallery. Entry 0 of the shared
 * photos list is an empty PhotoBean that acts as the add button, and real photos start at index 1;
 * loading, uploading and item clicks all keep that layout. Page requests go through requestPhotos,
 * which copies the page counter into albumRequest; onPhotosLoaded advances the counter and merges
 * results. The add button opens a popup whose buttons request permissions, and the granted
 * callback starts the picker, whose result is uploaded through the presenter.
 */
package com.selvidor.findupro.android.mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.common.helper.popup.CommonPopupWindow;
import com.selvidor.findupro.android.common.view.MiloRefreshLayout;
import com.selvidor.findupro.android.data.model.request.PageRequest;
import com.selvidor.findupro.android.databinding.ActivityUploadPhotoBinding;
import com.selvidor.findupro.android.home.activity.ImageReviewActivity;
import com.selvidor.findupro.android.module.adapter.AlbumAdapter;
import app.listener.UploadPhotoRefreshListener;
import com.selvidor.findupro.android.module.presenter.UploadPhotoPresenter;
import com.selvidor.findupro.android.module.presenter.UploadPhotoPresenterImpl;
import com.selvidor.findupro.android.module.presenter.UploadPhotoView;
import com.selvidor.findupro.android.utils.ImagePicker;

import app.chat.send.Logger;
import app.client.core.main.ui.mvp.BaseActivity;
import app.im.util.WindowUtils;
import app.remote.model.PhotoBean;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 描述：相册管理
 */
public class UploadPhotoActivity extends BaseActivity<ActivityUploadPhotoBinding, UploadPhotoPresenter> implements UploadPhotoView, CommonPopupWindow.OnPopupViewCreatedListener {
    @Override
    public ActivityUploadPhotoBinding createViewBinding() {
        return ActivityUploadPhotoBinding.inflate(getLayoutInflater(), null, false);
    }

    public MiloRefreshLayout refreshLayout;
    /**
     * Index 0 is always the add-button placeholder, so the grid position of a real photo is its
     * index in this list.
     */
    public List<PhotoBean> photos;
    public AlbumAdapter photoAdapter;
    public CommonPopupWindow takePhotoPopup;
    /**
     * Reused for every page request; only its page field changes, and the page size stays at 20.
     */
    public PageRequest albumRequest;
    public PhotoPermissionCallback cameraPermissionCallback, albumPermissionCallback;

    /**
     * Next page to request, starting at 1. It is advanced only when a page comes back non-empty,
     * and reset to 1 by the error page's retry button.
     */
    public int page = 1;

    @Override
    public void initData() {

        new UploadPhotoPresenterImpl(this);
        photos = new ArrayList<>();
        albumRequest = new PageRequest();
        // 第一项为添加按钮
        photos.add(new PhotoBean());
        albumRequest.pageSize = 20;
        // The first request is sent before initViews builds the adapter and refresh layout, and
        // the response handlers use both.
        requestPhotos();

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding.ivBackUp.setOnClickListener(v -> finish());
        RecyclerView rvAlbum = binding.rvAlbum;
        rvAlbum.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new AlbumAdapter(this);
        photoAdapter.setData(photos);
        rvAlbum.setAdapter(photoAdapter);
        photoAdapter.onItemClickListener = this::onPhotoItemClick;


        takePhotoPopup = new CommonPopupWindow(this, R.layout.pop_take_photo, this);

        //刷新布局
        refreshLayout = binding.miloRefreshLayout;
        refreshLayout.setMiloRefreshListener(new UploadPhotoRefreshListener(this));

        // The refresh layout is registered as the page state view's content, so showContent and
        // showError switch between it and the error view.
        pageStateView.contentViews = new View[]{refreshLayout};
        pageStateView.setOnClickRefreshListener(() -> {
            page = 1;
            requestPhotos();
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraPermissionCallback != null && cameraPermissionCallback.activityRef != null) {
            cameraPermissionCallback.activityRef.clear();
        }

        if (albumPermissionCallback != null && albumPermissionCallback.activityRef != null) {
            albumPermissionCallback.activityRef.clear();
        }
    }

    @Override
    public void onPopupViewCreated(View popupRootView, PopupWindow window) {
        // Action 1 takes a photo with the camera and action 2 picks from the album. Both callbacks
        // are recreated each time the popup view is created.
        cameraPermissionCallback = new PhotoPermissionCallback(1, this);
        albumPermissionCallback = new PhotoPermissionCallback(2, this);
        // The camera button also asks for storage permissions, not just CAMERA.
        popupRootView.findViewById(R.id.fl_shoot).setOnClickListener(
                view -> PermissionUtils.permission(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(cameraPermissionCallback).request());
        popupRootView.findViewById(R.id.fl_selectPic).setOnClickListener(
                view -> PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(albumPermissionCallback).request());
        popupRootView.findViewById(R.id.fl_cancel).setOnClickListener(this::onPopupCancel);
    }

    public void onPopupCancel(View v) {
        takePhotoPopup.popupWindow.dismiss();
    }

    public final ImagePicker.Callback pickCallback = new ImagePicker.Callback() {
        @Override
        public void onImagePicked(File fileObj) {

            // The picker can return after the screen has closed. The guard keeps it from
            // dismissing the popup or starting an upload on a dead activity.
            if (UploadPhotoActivity.this.isFinishing() || UploadPhotoActivity.this.isDestroyed()) {
                return;
            }

            takePhotoPopup.popupWindow.dismiss();

            String absolutePath = fileObj.getAbsolutePath();
            String end = absolutePath.substring(absolutePath.lastIndexOf(".") + 1);
            Logger.log("updateAvatar-type", "-" + end);
            MediaType imageType = MediaType.parse("image/" + end);
            RequestBody icon = RequestBody.create(imageType, fileObj);
            try {
                MultipartBody.Builder builder = new MultipartBody.Builder();
                // Same multipart layout as the avatar upload, but the form part is named "image".
                // The extension after the last dot becomes the subtype, e.g. "a.png" gives
                // "image/png".
                builder.addFormDataPart("image", URLEncoder.encode(fileObj.getName(), "UTF-8"), icon);
                MultipartBody requestBody = builder.build();
                presenter.uploadPhoto(requestBody);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Loading is shown after the upload call is made; onPhotoUploaded and
            // onPhotoUploadFailed both hide it.
            UploadPhotoActivity.this.showLoading();
        }

        @Override
        public void onCancel() {

        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, UploadPhotoActivity.class));
    }

    /**
     * Static entry point that lets code holding the activity trigger a request for the current
     * page.
     */
    public static void loadPhotos(UploadPhotoActivity activity) {
        activity.requestPhotos();
    }

    public final void requestPhotos() {
        albumRequest.page = page;
        presenter.getPhotoList(albumRequest);
    }

    /**
     * Position 0 opens the camera/album popup. Any other position previews the album starting at
     * position - 1, because the URL list skips the placeholder; e.g. tapping position 3 opens the
     * preview at index 2, the third real photo.
     */
    public void onPhotoItemClick(View view, int action, Object data, int position) {
        // 第一张图片为添加
        if (position == 0) {
            takePhotoPopup.show(binding.getRoot(), true);
        } else {

            // 点击查看大图
            // 因为下标为0的图片默认是 “+” 图标，所以需要 position -1
            ArrayList<String> filePathList = new ArrayList<>();
            for (int i = 1; i < photos.size(); i++) {
                filePathList.add(photos.get(i).url);
            }
            ImageReviewActivity.start(this, filePathList, position - 1);
        }
    }


    /**
     * Static nested class that reaches the activity only through a WeakReference, which onDestroy
     * clears. Action 1 opens the camera, action 2 the album, and any other value does nothing.
     */
    public static class PhotoPermissionCallback implements PermissionUtils.SimpleCallback {
        public WeakReference<UploadPhotoActivity> activityRef;
        public int action;

        public PhotoPermissionCallback(int action, UploadPhotoActivity context) {
            this.action = action;
            activityRef = new WeakReference<>(context);
        }

        @Override
        public void onGranted() {

            UploadPhotoActivity context = null;
            if (activityRef != null) {
                context = activityRef.get();
            }

            if (context == null) {
                return;
            }

            if (action == 1) {
                // 打开相机
                ImagePicker.getInstance().takePhoto(context, context.pickCallback);
            } else if (action == 2) {
                // 选择图片
                ImagePicker.getInstance().pickFromAlbum(context, context.pickCallback);
            }
        }

        @Override
        public void onDenied() {
        }
    }

    @Override
    public void onPhotoUploaded(PhotoBean uploadImgBean) {
        hideLoading();
        WindowUtils.showToast(R.string.uploadSuccess);

        // Inserting at index 1 puts the new photo first among the real photos while keeping the
        // add button at index 0.
        photos.add(1, uploadImgBean);
        photoAdapter.setData(photos);

    }

    /**
     * Example: a first load returning 20 photos leaves photos with 21 entries and page at 2. An
     * empty list keeps page unchanged, so the next load-more asks for the same page again.
     */
    @Override
    public void onPhotosLoaded(List<PhotoBean> list) {

        if (list != null && list.size() > 0) {
            page++;
        }

        // 刷新状态
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }

        // 加载状态
        boolean isLoadMore = false;
        if (refreshLayout.isLoadingMore()) {
            isLoadMore = true;
            refreshLayout.finishLoadMore();
        }

        if (list == null) {
            return;
        }

        // A refresh or first load keeps only the placeholder and replaces the rest; a load-more
        // appends to the existing photos.
        if (!isLoadMore) {
            PhotoBean first = photos.get(0);
            photos.clear();
            photos.add(first);
        }

        photos.addAll(list);
        photoAdapter.setData(photos);

        pageStateView.showContent();
    }

    @Override
    public void onPhotoUploadFailed() {
        hideLoading();
    }


    @Override
    public void onPhotosLoadFailed() {
        // The error page is shown only while page is still 1, meaning no non-empty page has
        // loaded. Later load-more failures keep the shown photos.
        if (page == 1) {
            pageStateView.showError();
        }

        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoadingMore()) {
            refreshLayout.finishLoadMore();
        }
    }
}
