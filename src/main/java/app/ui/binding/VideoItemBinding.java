/*
 * Binds an existing video cell. It looks up a thumbnail, a play icon and a mask layout in that
 * order, then casts the given view to RelativeLayout as the root, and throws as soon as one id is
 * absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;

public final class VideoItemBinding implements ViewBinding {
   public final RelativeLayout root;
   public final ImageView thumbnail;
   public final ImageView playIcon;
   public final LinearLayout maskLayout;

   public VideoItemBinding(RelativeLayout root, ImageView thumbnail, ImageView playIcon, LinearLayout maskLayout) {
      this.root = root;
      this.thumbnail = thumbnail;
      this.playIcon = playIcon;
      this.maskLayout = maskLayout;
   }

   public static VideoItemBinding bind(View view) {
      // id of the view looked up last, reported when it is missing
      int missingId = R.id.iv_img;
      // Each missingId update comes before its lookup. For example, with iv_img and iv_play found
      // but ll_mask absent, missingId ends as ll_mask and the exception names it.
      ImageView thumbnail = view.findViewById(R.id.iv_img);
      if (thumbnail != null) {
         missingId = R.id.iv_play;
         ImageView playIcon = view.findViewById(R.id.iv_play);
         if (playIcon != null) {
            missingId = R.id.ll_mask;
            LinearLayout maskLayout = view.findViewById(R.id.ll_mask);
            if (maskLayout != null) {
               // The root cast happens only after all three children are found, so a missing child
               // is reported before a wrong root type would be.
               return new VideoItemBinding((RelativeLayout)view, thumbnail, playIcon, maskLayout);
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
