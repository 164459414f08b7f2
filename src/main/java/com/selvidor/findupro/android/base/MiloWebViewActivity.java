/*
 * Shows a web page inside the app. start puts the address and title into the Intent under the keys
 * "url" and "title", and initViews reads them back under the same keys. The back key first steps
 * back through the page's own history and closes the screen only when there is nothing left to go
 * back to.
 */
package com.selvidor.findupro.android.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.selvidor.findupro.android.databinding.ActivityWebViewBinding;

import app.client.core.main.ui.mvp.BaseActivity;

/** A web page in the app: the given address under the given title. */
public class MiloWebViewActivity extends BaseActivity<ActivityWebViewBinding, Object> {

    public static void start(Context context, String url, String title) {
        context.startActivity(new Intent(context, MiloWebViewActivity.class)
                .putExtra("url", url).putExtra("title", title));
    }

    @Override
    public ActivityWebViewBinding createViewBinding() {
        return ActivityWebViewBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding.ivBackUp.setOnClickListener(v -> finish());
        binding.tvTitle.setText(getIntent().getStringExtra("title"));
        // Without a WebViewClient, links the page follows would be handed to another app instead
        // of loading in this view.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
