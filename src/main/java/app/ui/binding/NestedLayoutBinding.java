/*
 * Wraps an included panel without looking anything up; getRoot and retryLayout are the same view.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** The included network-error panel (layout_network_error): the panel itself is retryLayout. */
public final class NestedLayoutBinding implements ViewBinding {
    public final View retryLayout;

    public NestedLayoutBinding(View retryLayout) {
        this.retryLayout = retryLayout;
    }

    /**
     * Pass the included panel itself, not its parent.
     */
    public static NestedLayoutBinding bind(View view) {
        return new NestedLayoutBinding(view);
    }

    @Override
    public View getRoot() {
        return retryLayout;
    }
}
