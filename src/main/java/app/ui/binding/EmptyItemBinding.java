/*
 * Wraps an already-inflated RelativeLayout row so callers can reach it through the ViewBinding
 * interface, and getRoot returns that same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class EmptyItemBinding implements ViewBinding {
   public final RelativeLayout root;

   public EmptyItemBinding(RelativeLayout root, ImageView icon) {
      this.root = root;
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
