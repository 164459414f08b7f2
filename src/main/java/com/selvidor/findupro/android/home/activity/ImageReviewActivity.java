/*
 * Shows a list of image strings in a swipeable pager with a back button and a position label such
 * as "3/7". The start helper packs the list and start index into the intent, and onCreate reads
 * them back, fills the adapter, jumps to that index and registers a page callback that keeps the
 * label in step.
 */
package com.selvidor.findupro.android.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.client.core.main.ui.mvp.BaseActivity;
import app.personal.adapter.ImageReviewAdapter;
import app.personal.listener.ImageReviewPageListener;
import app.ui.binding.ImageReviewBinding;

import java.io.Serializable;
import java.util.List;

public class ImageReviewActivity extends BaseActivity<ImageReviewBinding, Object> {
    public List<String> images;
    public int position;
    public ImageReviewAdapter pageAdapter;
    public Activity activity;

    /**
     * The extra keys written here must match the ones read back in onCreate.
     */
    public static void start(Context con, List<String> images, int position) {
        Intent intent = new Intent(con, ImageReviewActivity.class);
        intent.putExtra("intent_key_images", (Serializable)images);
        intent.putExtra("intent_key_position", position);
        con.startActivity(intent);
    }

    @Override
    public ImageReviewBinding createViewBinding() {
        return ImageReviewBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        images = (List<String>) getIntent().getSerializableExtra("intent_key_images");
        // If the position extra is missing, the pager opens on the first page.
        position = getIntent().getIntExtra("intent_key_position", 0);
        binding.ivBack.setOnClickListener(l -> {
            finish();
        });
        pageAdapter = new ImageReviewAdapter(activity);
        binding.viewPager.setAdapter(pageAdapter);
        pageAdapter.setList(images);
        // Runs after the list is handed to the adapter, and false jumps straight to the page
        // without a scroll animation.
        binding.viewPager.setCurrentItem(position, false);
        // Sets the label for the start page directly instead of waiting on the page callback.
        updatePageIndicator(position);
        binding.viewPager.registerOnPageChangeCallback(new ImageReviewPageListener(ImageReviewActivity.this));
    }

    // Used by the page change callback to refresh the indicator.
    public static void refreshPageIndicator(ImageReviewActivity reviewActivity, int pos) {
        reviewActivity.updatePageIndicator(pos);
    }

    /**
     * The label is one-based over the adapter's item count, so pos 0 with 5 items reads "1/5".
     */
    public final void updatePageIndicator(int pos) {
        binding.tvPos.setText((pos + 1) + "/" + pageAdapter.getItemCount());
    }
}
