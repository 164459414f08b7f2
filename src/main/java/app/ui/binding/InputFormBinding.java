/*
 * Holds views of an input form that the caller has already found: a title, name and phone fields,
 * and an avatar image under a LinearLayout root. There is no bind or inflate method, so callers
 * build it with the constructor, and only the five stored fields can be reached afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class InputFormBinding implements ViewBinding {
   public final LinearLayout root;
   public final TextView titleLabel;
   public final EditText nameInput;
   public final EditText phoneInput;
   public final ImageView avatarIcon;

   public InputFormBinding(LinearLayout root, TextView titleLabel, EditText nameInput, EditText phoneInput, ImageView avatarIcon, RelativeLayout layout, TextView firstText, View firstDivider, View secondDivider, TextView secondText) {
      this.root = root;
      this.titleLabel = titleLabel;
      this.nameInput = nameInput;
      this.phoneInput = phoneInput;
      this.avatarIcon = avatarIcon;
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
