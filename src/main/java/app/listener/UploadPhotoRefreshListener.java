/*
 * Drives the photo-upload list from its refresh layout. Pull-to-refresh sets the activity's page
 * back to 1 and requests photos again, and load-more hands off to UploadPhotoActivity.loadPhotos.
 */
package app.listener;

import com.selvidor.findupro.android.common.view.MiloRefreshLayout;
import com.selvidor.findupro.android.mine.activity.UploadPhotoActivity;

/**
 * 照片上传管理列表下拉刷新
 */
public class UploadPhotoRefreshListener extends MiloRefreshLayout.OnRefreshListener {

    public final UploadPhotoActivity activity;

    public UploadPhotoRefreshListener(UploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(MiloRefreshLayout refreshLayout) {
        UploadPhotoActivity.loadPhotos(activity);
    }

    @Override
    public void onRefresh(MiloRefreshLayout refreshLayout) {
        // The page is reset first, so requestPhotos runs with page already set to 1.
        activity.page = 1;
        activity.requestPhotos();
    }
}
