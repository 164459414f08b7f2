/*
 * Binds an existing gift row view. bind looks up the icon and then the number label by id, and
 * stops at the first one that isn't found. When both are found, it casts the given view to
 * LinearLayout and uses it as the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;

public final class GiftItemBinding implements ViewBinding {
   public final LinearLayout root;
   public final ImageView giftIcon;
   public final TextView numberLabel;

   public GiftItemBinding(LinearLayout root, ImageView giftIcon, TextView numberLabel) {
      this.root = root;
      this.giftIcon = giftIcon;
      this.numberLabel = numberLabel;
   }

   public static GiftItemBinding bind(View view) {
      // id of the view looked up last, reported when it is missing
      int missingId = R.id.iv_gift;
      ImageView giftIcon = view.findViewById(R.id.iv_gift);
      if (giftIcon != null) {
         missingId = R.id.tv_num;
         TextView numberLabel = view.findViewById(R.id.tv_num);
         if (numberLabel != null) {
            return new GiftItemBinding((LinearLayout)view, giftIcon, numberLabel);
         }
      }

      // Reached when either lookup returns null. For example, if iv_gift is present but tv_num is
      // absent, missingId has already moved on to tv_num, so the message names tv_num.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
