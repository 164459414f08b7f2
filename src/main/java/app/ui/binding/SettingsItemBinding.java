/*
 * Holds views of a settings panel that the caller has already found, under a RelativeLayout root:
 * an action button, an icon and five row containers. There is no inflate or bind method, so every
 * view must be found by the caller and passed in. The constructor stores them as given, with no
 * null checks, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SettingsItemBinding implements ViewBinding {
   public final RelativeLayout root;
   public final Button actionButton;
   public final ImageView iconView;
   public final RelativeLayout firstRow;
   public final RelativeLayout secondRow;
   public final RelativeLayout thirdRow;
   public final RelativeLayout fourthRow;
   public final RelativeLayout fifthRow;

   public SettingsItemBinding(RelativeLayout root, Button actionButton, ImageView iconView, RelativeLayout firstRow, RelativeLayout secondRow, LinearLayout container, RelativeLayout thirdRow, RelativeLayout fourthRow, RelativeLayout fifthRow, RelativeLayout sixthRow, TextView label) {
      this.root = root;
      this.actionButton = actionButton;
      this.iconView = iconView;
      this.firstRow = firstRow;
      this.secondRow = secondRow;
      this.thirdRow = thirdRow;
      this.fourthRow = fourthRow;
      this.fifthRow = fifthRow;
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
