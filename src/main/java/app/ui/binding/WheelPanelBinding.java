/*
 * Holds views of a wheel panel that the caller has already found, under a RelativeLayout root: a
 * text label, five image icons and a WheelView. There is no lookup method here, so callers pass
 * every view to the constructor, which stores them without null checks. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.common.view.WheelView;

public final class WheelPanelBinding implements ViewBinding {
   public final RelativeLayout root;
   public final TextView label;
   public final ImageView leftIcon;
   public final ImageView rightIcon;
   public final ImageView closeIcon;
   public final ImageView prevIcon;
   public final ImageView nextIcon;
   /**
    * Typed as WheelView, so the view passed in for it must be that class or a subclass.
    */
   public final WheelView wheel;

   public WheelPanelBinding(RelativeLayout root, TextView label, ImageView leftIcon, ImageView rightIcon, ImageView closeIcon, ImageView prevIcon, ImageView nextIcon, ImageView firstExtraIcon, ImageView secondExtraIcon, RelativeLayout firstLayout, RelativeLayout secondLayout, TextView firstText, TextView secondText, WheelView wheel) {
      this.root = root;
      this.label = label;
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
      this.closeIcon = closeIcon;
      this.prevIcon = prevIcon;
      this.nextIcon = nextIcon;
      this.wheel = wheel;
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
