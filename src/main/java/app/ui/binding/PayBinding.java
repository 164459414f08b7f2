/*
 * Ties the views of the payment layout to typed final fields. The static inflate method inflates
 * the layout and looks up each required child by its id in a fixed order. It then passes the views
 * it found to the constructor. The first lookup that returns null stops the search and throws an
 * exception naming the missing id. getRoot returns the inflated root so the caller can attach it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;

public final class PayBinding implements ViewBinding {
  /**
   * The inflated layout root; inflate passes this same object again as the shell layout argument.
   */
  public final RelativeLayout rootView;

  public final Button confirmButton;

  public final ImageView backUpImage;

  public final ImageView productIcon;

  public final ProgressBar loadingBar;

  public final LinearLayout priceLayout;

  public final RecyclerView payTypeList;

  public final TextView productNameText;

  public final TextView productPriceText;

  public final View divider;

  /**
   * Stores the given references without any null check, so only inflate, which checks each lookup
   * first, guarantees non-null fields.
   */
  public PayBinding(RelativeLayout rootView, Button confirmButton, ImageView backUpImage,
      ImageView productIcon, ProgressBar loadingBar, LinearLayout contentLayout,
      LinearLayout itemLayout, LinearLayout priceLayout, RelativeLayout shellLayout,
      RelativeLayout titleLayout, RecyclerView payTypeList, TextView diamondsText,
      TextView productNameText, TextView productPriceText, View divider) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.backUpImage = backUpImage;
    this.productIcon = productIcon;
    this.loadingBar = loadingBar;
    this.priceLayout = priceLayout;
    this.payTypeList = payTypeList;
    this.productNameText = productNameText;
    this.productPriceText = productPriceText;
    this.divider = divider;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout from the given {@link LayoutInflater}.
   */
  public static PayBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back detached, and layout params
    // declared on it in the XML are not applied until the caller adds it to a parent.
    View rootView = inflater.inflate(R.layout.activity_pay, null, false);
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Every lookup breaks out of this block on null, while the success path returns inside it, so
    // the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.bt_confirm;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.iv_backUp;
      ImageView backUpImage = rootView.findViewById(id);
      if (backUpImage == null) {
        break missingId;
      }

      id = R.id.iv_product_icon;
      ImageView productIcon = rootView.findViewById(id);
      if (productIcon == null) {
        break missingId;
      }

      id = com.luck.picture.lib.R.id.loading;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.rlt_pay_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rlt_pay_item;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.rlt_pay_price;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      // The root needs no lookup and is cast directly; a layout whose root is not a RelativeLayout
      // throws ClassCastException here instead of the missing-view exception.
      RelativeLayout shellLayout = (RelativeLayout) rootView;

      id = R.id.rlt_title;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rv_paytype;
      RecyclerView payTypeList = rootView.findViewById(id);
      if (payTypeList == null) {
        break missingId;
      }

      id = R.id.tv_getDiamonds;
      TextView diamondsText = rootView.findViewById(id);
      if (diamondsText == null) {
        break missingId;
      }

      id = R.id.tv_pay_product_name;
      TextView productNameText = rootView.findViewById(id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.tv_pay_product_price;
      TextView productPriceText = rootView.findViewById(id);
      if (productPriceText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new PayBinding(shellLayout, confirmButton, backUpImage, productIcon,
          loadingBar, contentLayout, itemLayout, priceLayout, shellLayout, titleLayout, payTypeList,
          diamondsText, productNameText, productPriceText, divider);
    }
    // For example, if iv_backUp is absent, id still holds R.id.iv_backUp, and getResourceName
    // turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
