/*
 * Holds a screen's background image, list and refresh layout under a RelativeLayout root; it finds
 * nothing itself, so the caller supplies every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.common.view.MiloRefreshLayout;

/**
 * Of the views passed in, only backgroundImage, recyclerView and refreshLayout are kept besides
 * the root. contentLayout and statusText cannot be reached from here.
 */
public final class BackgroundRefreshListBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView backgroundImage;

  public final RecyclerView recyclerView;

  public final MiloRefreshLayout refreshLayout;

  /**
   * Views are stored as given, with no null checks; there is no inflate or bind factory, so all
   * six views must be looked up before construction.
   */
  public BackgroundRefreshListBinding(RelativeLayout rootView, ImageView backgroundImage,
      RelativeLayout contentLayout, RecyclerView recyclerView, MiloRefreshLayout refreshLayout,
      TextView statusText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Returns the RelativeLayout given as rootView.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

}
