/*
 * Binds an existing payment row whose root is a RelativeLayout. It looks up the payment icon and
 * its selection marker by id, and getRoot hands back the row itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;

public final class PayItemBinding implements ViewBinding {
   public final RelativeLayout root;
   public final ImageView payIcon;
   public final ImageView paySelectIcon;

   public PayItemBinding(RelativeLayout root, RelativeLayout container, ImageView payIcon, ImageView paySelectIcon) {
      this.root = root;
      this.payIcon = payIcon;
      this.paySelectIcon = paySelectIcon;
   }

   public static PayItemBinding bind(View view) {
      // The cast runs before any lookup, so a root that isn't a RelativeLayout fails with
      // ClassCastException even when both child ids are present.
      RelativeLayout container = (RelativeLayout)view;
      // id of the view looked up last, reported when it is missing
      int missingId = R.id.iv_pay_icon;
      ImageView payIcon = view.findViewById(R.id.iv_pay_icon);
      if (payIcon != null) {
         missingId = R.id.iv_pay_select;
         ImageView paySelectIcon = view.findViewById(R.id.iv_pay_select);
         if (paySelectIcon != null) {
            return new PayItemBinding((RelativeLayout)view, container, payIcon, paySelectIcon);
         }
      }

      // Example: iv_pay_icon is found but iv_pay_select is not, so missingId holds iv_pay_select
      // and the NullPointerException message carries that resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
