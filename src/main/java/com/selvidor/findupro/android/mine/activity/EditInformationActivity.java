/*
 * Edits the profile. initData fetches the profile through UserDataManager and the first page of
 * nine photos, and the profile moves the wheels, clamped to their ranges. save sends the trimmed
 * nickname with the height and weight fields, then fetches the profile again before closing.
 * Requests from loadPhotos and save are registered with RequestManager under this activity's
 * toString, and onDestroy cancels them by that key. Photos load again on onRestart.
 */
package com.selvidor.findupro.android.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.data.model.request.PageRequest;
import com.selvidor.findupro.android.databinding.ActivityEditInformationBinding;

import java.util.ArrayList;
import java.util.List;

import app.adapter.EditInfoPhotoAdapter;
import app.client.android.core.common.util.RequestManager;
import app.client.core.main.base.network.ApiCallback;
import app.client.core.main.common.util.UserDataCallback;
import app.client.core.main.common.util.UserDataManager;
import app.client.core.main.ui.mvp.BaseActivity;
import app.im.util.WindowUtils;
import app.listener.EditInfoItemClickListener;
import app.listener.HeightWheelListener;
import app.listener.WeightWheelListener;
import app.network.api.ApiClient;
import app.remote.model.ArticleBean;
import app.remote.model.PhotoBean;
import app.remote.model.ResponsesBean;
import app.remote.request.EditUserInfoRequest;

/** Editing the profile: nickname, height and weight from the wheels, and the album's photos. */
public class EditInformationActivity extends BaseActivity<ActivityEditInformationBinding, Object> {
    /**
     * Both ranges include their ends. 150 to 220 gives 71 height items and 40 to 150 gives 111
     * weight items; index 0 is the minimum.
     */
    public static final int MIN_HEIGHT = 150, MAX_HEIGHT = 220, MIN_WEIGHT = 40, MAX_WEIGHT = 150;
    /**
     * Starts at the minimum, which matches the wheel's first item, so a save before the profile
     * arrives sends 150 and 40.
     */
    public int height = MIN_HEIGHT;
    public int weight = MIN_WEIGHT;
    public EditInfoPhotoAdapter photoAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditInformationActivity.class));
    }

    /** A photo opens the album, where photos are added. */
    public static void onPhotoClick(EditInformationActivity activity, int position) {
        // position is not used; every photo opens the same album screen.
        UploadPhotoActivity.start(activity);
    }

    @Override
    public ActivityEditInformationBinding createViewBinding() {
        return ActivityEditInformationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding.ivBackUp.setOnClickListener(v -> finish());
        binding.wheelHeight.setItems(range(MIN_HEIGHT, MAX_HEIGHT, " cm"));
        binding.wheelHeight.setOnItemSelectedListener(new HeightWheelListener(this));
        binding.wheelWeight.setItems(range(MIN_WEIGHT, MAX_WEIGHT, " kg"));
        binding.wheelWeight.setOnItemSelectedListener(new WeightWheelListener(this));
        photoAdapter = new EditInfoPhotoAdapter(this);
        photoAdapter.setOnItemClickListener(new EditInfoItemClickListener(this));
        // Three columns, so one page of nine photos fills three rows.
        binding.rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvPhotos.setAdapter(photoAdapter);
        binding.btSave.setOnClickListener(v -> save());
    }

    /**
     * Both ends are included. For example, 150 to 152 with " cm" gives "150 cm", "151 cm" and "152
     * cm".
     */
    private static List<String> range(int from, int to, String unit) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(i + unit);
        }
        return items;
    }

    @Override
    public void initData() {
        UserDataManager manager = UserDataManager.getInstance();
        manager.requestUserInfo(toString(), new UserDataCallback(manager) {
            @Override
            public void onUserInfo(ArticleBean info) {
                // super.onUserInfo runs first, then the fields are filled from the same profile.
                super.onUserInfo(info);
                showProfile(info);
            }
        });
        loadPhotos();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity comes back after being stopped, for example after the album
        // screen, so photos added there appear.
        loadPhotos();
    }

    private void showProfile(ArticleBean info) {
        binding.etNickname.setText(info.author);
        // Clamped so the wheel index stays in range. A height of 0 becomes 150 (index 0), and 250
        // becomes 220 (index 70).
        height = Math.min(Math.max(info.height, MIN_HEIGHT), MAX_HEIGHT);
        weight = Math.min(Math.max(info.weight, MIN_WEIGHT), MAX_WEIGHT);
        // The index is the value minus the minimum, so 175 cm is index 25.
        binding.wheelHeight.setSelectedIndex(height - MIN_HEIGHT);
        binding.wheelWeight.setSelectedIndex(weight - MIN_WEIGHT);
    }

    private void loadPhotos() {
        PageRequest request = new PageRequest();
        request.page = 1;
        // Only the first nine photos are requested; no later page is loaded.
        request.pageSize = 9;
        ApiCallback<ResponsesBean<List<PhotoBean>>> callback = new ApiCallback<ResponsesBean<List<PhotoBean>>>() {
            @Override
            public void onSuccess(ResponsesBean<List<PhotoBean>> response) {
                photoAdapter.setList(response.data);
            }

            @Override
            public void onError(int code, String msg) {
            }
        };
        ApiClient.instance.service.photos(request).subscribe(callback);
        // Registered under this activity's toString so that onDestroy can cancel it.
        RequestManager.getInstance().add(toString(), callback);
    }

    /** Saves the fields, then refreshes the held profile. */
    public void save() {
        EditUserInfoRequest request = new EditUserInfoRequest();
        // Trimmed, so a nickname of only spaces is sent as empty.
        request.nickname = binding.etNickname.getText().toString().trim();
        request.height = height;
        request.weight = weight;
        // Every path through both callbacks calls hideLoading to match this.
        showLoading();
        ApiCallback<ResponsesBean> callback = new ApiCallback<ResponsesBean>() {
            @Override
            public void onSuccess(ResponsesBean response) {
                UserDataManager manager = UserDataManager.getInstance();
                // On success the profile is fetched again so the kept copy matches the saved
                // fields. The screen closes whether or not this refresh succeeds, and the saved
                // toast shows only on success.
                manager.requestUserInfo(toString(), new UserDataCallback(manager) {
                    @Override
                    public void onUserInfo(ArticleBean info) {
                        super.onUserInfo(info);
                        hideLoading();
                        WindowUtils.showToast(R.string.saved);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        hideLoading();
                        finish();
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                // A failed save keeps the screen open with the fields as they were typed, so the
                // user can save again.
                hideLoading();
                WindowUtils.showToast(R.string.save_failed);
            }
        };
        ApiClient.instance.service.editUserInfo(request).subscribe(callback);
        RequestManager.getInstance().add(toString(), callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests that loadPhotos and save registered under this activity's toString.
        RequestManager.getInstance().cancel(toString());
    }
}
