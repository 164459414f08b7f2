/*
 * Binds an existing photo cell. It finds the image and a mask overlay inside the cell, then casts
 * the given view to RelativeLayout as the root, throwing as soon as one child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.R;

public final class PhotoItemBinding implements ViewBinding {
   public final RelativeLayout root;
   public final ImageView photoIcon;
   public final LinearLayout maskLayout;

   public PhotoItemBinding(RelativeLayout root, ImageView photoIcon, LinearLayout maskLayout) {
      this.root = root;
      this.photoIcon = photoIcon;
      this.maskLayout = maskLayout;
   }

   public static PhotoItemBinding bind(View view) {
      // id of the view looked up last, reported when it is missing
      int missingId = R.id.iv_photo;
      // The photo id comes from the imported R of another package, while the mask id below is
      // taken from the app's R named in full. Both are searched for under the same view.
      ImageView photoIcon = view.findViewById(R.id.iv_photo);
      if (photoIcon != null) {
         missingId = com.selvidor.findupro.android.R.id.ll_mask;
         LinearLayout maskLayout = view.findViewById(com.selvidor.findupro.android.R.id.ll_mask);
         if (maskLayout != null) {
            return new PhotoItemBinding((RelativeLayout)view, photoIcon, maskLayout);
         }
      }

      // Only reached when a lookup returns null, so the root cast on the success path is never
      // attempted in that case.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
