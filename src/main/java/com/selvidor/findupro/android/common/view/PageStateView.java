/*
 * Builds a centred column of progress bar, image and text in code, and starts hidden. Every state
 * goes through show: it hides each content view, shows only the parts that state uses, and makes
 * this view visible. showContent undoes this. contentViews must be set before the first state is
 * shown, or nothing is hidden and attach has no place to put this view.
 */
package com.selvidor.findupro.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvidor.findupro.android.R;

/**
 * Shows a page's loading, empty and error states in place of its content views. Made by a base
 * activity, it takes the place of the first content view when a state is shown; in a layout it
 * stands where it is. A tap on the error state asks the refresh listener to load again.
 */
public class PageStateView extends FrameLayout {
    public interface OnClickRefreshListener {
        void onRefresh();
    }

    /** The views the states stand in for. */
    public View[] contentViews = new View[0];
    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView textView;
    private OnClickRefreshListener refreshListener;
    /**
     * True only while the error state is showing. The click listener reads it, so taps on the
     * loading or empty state do nothing.
     */
    private boolean error;

    public PageStateView(Context context) {
        this(context, null);
    }

    public PageStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        box.addView(progressBar);
        box.addView(imageView);
        box.addView(textView);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (error && refreshListener != null) {
                refreshListener.onRefresh();
            }
        });
        // Stays hidden until a state is shown.
        setVisibility(GONE);
    }

    public void setOnClickRefreshListener(OnClickRefreshListener listener) {
        refreshListener = listener;
    }

    public void showLoading() {
        show(true, 0, 0, false);
    }

    public void showError() {
        show(false, 0, R.string.state_error, true);
    }

    public void showEmpty() {
        show(false, 0, R.string.state_empty, false);
    }

    /**
     * Same as showEmpty but with an image. An imageRes of 0 makes it identical to showEmpty.
     */
    public void showNoData(int imageRes) {
        show(false, imageRes, R.string.state_empty, false);
    }

    /**
     * Does not remove this view from its parent. It stays there hidden, so a later state reuses it
     * without being inserted again.
     */
    public void showContent() {
        setVisibility(GONE);
        for (View view : contentViews) {
            view.setVisibility(VISIBLE);
        }
    }

    /**
     * A value of 0 means "none": imageRes 0 hides the image and textRes 0 hides the text. For
     * showError this gives no spinner, no image, the error text, and error set to true so a tap
     * reloads.
     */
    private void show(boolean loading, int imageRes, int textRes, boolean error) {
        this.error = error;
        // Runs before the views are hidden and this one is shown, so the first state already has a
        // place in the layout.
        attach();
        for (View view : contentViews) {
            view.setVisibility(GONE);
        }
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        imageView.setVisibility(imageRes != 0 ? VISIBLE : GONE);
        if (imageRes != 0) {
            imageView.setImageResource(imageRes);
        }
        textView.setVisibility(textRes != 0 ? VISIBLE : GONE);
        if (textRes != 0) {
            textView.setText(textRes);
        }
        setVisibility(VISIBLE);
    }

    /** Takes the first content view's place when this view is in no layout yet. */
    private void attach() {
        if (getParent() == null && contentViews.length > 0
                && contentViews[0].getParent() instanceof ViewGroup) {
            View content = contentViews[0];
            ViewGroup parent = (ViewGroup) content.getParent();
            // Inserted at the content's index plus one, directly after it, and with the same
            // layout params, so it takes the same spot. For example, content at index 2 puts this
            // view at 3. When the content has no parent, nothing is inserted and the state never
            // appears on screen.
            parent.addView(this, parent.indexOfChild(content) + 1, content.getLayoutParams());
        }
    }
}
