/*
 * Inflates the video fragment layout and gathers its refresh container, page-state view and pager.
 * inflate can add the new view to a parent, then looks up four children by id in a fixed order. It
 * throws with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.common.view.MiloRefreshLayout;
import com.selvidor.findupro.android.common.view.PageStateView;

public final class VideoFragmentBinding implements ViewBinding {
   public final RelativeLayout root;
   public final MiloRefreshLayout refreshLayout;
   public final PageStateView stateView;
   public final ViewPager2 viewPager;

   public VideoFragmentBinding(RelativeLayout root, MiloRefreshLayout refreshLayout, PageStateView stateView, TextView showLabel, ViewPager2 viewPager) {
      this.root = root;
      this.refreshLayout = refreshLayout;
      this.stateView = stateView;
      this.viewPager = viewPager;
   }

   public static VideoFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent is passed so LayoutInflater can build LayoutParams for the root from it, but
      // attachToRoot is false, so attaching is done by hand just below.
      View view = inflater.inflate(R.layout.fragment_video, parent, false);
      // With attachToParent true, parent must not be null, because addView on null throws
      // NullPointerException. The view is added before the lookups, so if one of them fails the
      // view stays inside parent.
      if (attachToParent) {
         parent.addView(view);
      }

      // id of the view looked up last, reported when it is missing
      int missingId = R.id.BR_Video;
      // Example: if BR_Video and netStateView are found but tv_show is not, missingId is tv_show
      // when control falls through to the throw.
      MiloRefreshLayout refreshLayout = view.findViewById(R.id.BR_Video);
      if (refreshLayout != null) {
         missingId = R.id.netStateView;
         PageStateView stateView = view.findViewById(R.id.netStateView);
         if (stateView != null) {
            missingId = R.id.tv_show;
            TextView showLabel = view.findViewById(R.id.tv_show);
            if (showLabel != null) {
               missingId = R.id.vvp;
               ViewPager2 viewPager = view.findViewById(R.id.vvp);
               if (viewPager != null) {
                  return new VideoFragmentBinding((RelativeLayout)view, refreshLayout, stateView, showLabel, viewPager);
               }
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
