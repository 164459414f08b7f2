/*
 * Holds a RelativeLayout root, a RecyclerView, two side panels and a nested binding, all passed in
 * from outside; the class does no lookup or inflation itself, and getRoot returns the root it was
 * built with.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RecyclerView recyclerView;

  public final RelativeLayout leftPanel;

  public final RelativeLayout rightPanel;

  public final NestedLayoutBinding rootBinding;

  /**
   * Every argument is stored as given, with no null check.
   */
  public RecyclerPanelBinding(RelativeLayout rootView, ImageView backgroundImage,
      RecyclerView recyclerView, RelativeLayout leftPanel, RelativeLayout rightPanel,
      NestedLayoutBinding rootBinding, TextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.rootBinding = rootBinding;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
