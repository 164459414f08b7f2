/*
 * A base Activity for screens that are built from a ViewBinding. onCreate creates the binding,
 * sets it as the content view, builds a PageStateView, then calls initViews and then initData,
 * which subclasses override. A presenter handed in through setPresenter is stored unchecked. If
 * that presenter implements BaseView, it is detached in onDestroy so its pending requests stop.
 * showLoading adds one full-screen overlay on top of the content the first time it is called and
 * afterwards only toggles its visibility.
 */
package app.client.core.main.ui.mvp;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.common.view.PageStateView;

import app.client.core.main.base.mvp.BaseView;

/**
 * Base of the app's screens: the subclass makes its binding, sets up its views, then loads its
 * data. A presenter created with this screen as its page lands in presenter. pageStateView shows
 * loading, empty and error states in place of the views it is given.
 */
public abstract class BaseActivity<B extends ViewBinding, P> extends AppCompatActivity {
    public B binding;
    public P presenter;
    public PageStateView pageStateView;
    /**
     * Created only on the first showLoading and reused after that.
     */
    private View loadingView;

    public abstract B createViewBinding();

    public void initViews(Bundle savedInstanceState) {
    }

    public void initData() {
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    @SuppressWarnings("unchecked")
    public void setPresenter(Object presenter) {
        // The cast is unchecked because of erasure, so a presenter of the wrong type fails only
        // where presenter is later used as P.
        this.presenter = (P) presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = createViewBinding();
        // The binding must exist before setContentView and before initViews, which reads it.
        setContentView(binding.getRoot());
        // Built before initViews so that subclasses can configure it there.
        pageStateView = new PageStateView(this);
        initViews(savedInstanceState);
        initData();
    }

    /** A spinner over the whole screen until hideLoading. */
    public void showLoading() {
        if (loadingView == null) {
            FrameLayout overlay = new FrameLayout(this);
            // Clickable so that taps on the overlay do not reach the views beneath it while
            // loading.
            overlay.setClickable(true);
            ProgressBar bar = new ProgressBar(this);
            overlay.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            // addContentView places the overlay above the layout set in onCreate, filling the
            // whole window.
            addContentView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            loadingView = overlay;
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        // Does nothing when showLoading was never called.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a presenter that implements BaseView is detached; one of any other type is left as
        // it is.
        if (presenter instanceof BaseView) {
            ((BaseView) presenter).detach();
        }
    }
}
