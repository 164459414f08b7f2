/*
 * Holds the back button, title and WebView of the web page screen, each looked up by id once when
 * the binding is made. inflate builds the layout with no parent, and getRoot returns its top view.
 * A field is null if the id is missing.
 */
package com.selvidor.findupro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;

/** Views of the activity_web_view layout. */
public final class ActivityWebViewBinding implements ViewBinding {
    public final View root;
    public final ImageView ivBackUp;
    public final TextView tvTitle;
    public final WebView webView;

    private ActivityWebViewBinding(View root) {
        this.root = root;
        ivBackUp = root.findViewById(R.id.iv_backUp);
        tvTitle = root.findViewById(R.id.tv_title);
        webView = root.findViewById(R.id.web_view);
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        return new ActivityWebViewBinding(inflater.inflate(R.layout.activity_web_view, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
