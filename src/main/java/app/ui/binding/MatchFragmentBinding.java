/*
 * Inflates fragment_match, optionally adds it to the parent, and resolves twenty-three child views
 * one at a time in a fixed order. Any null lookup falls through to a single throw naming the
 * missing id. Otherwise the constructor receives all twenty-three views and keeps twenty of them
 * in public fields, so every field that inflate sets is non-null. The root must be a
 * RelativeLayout, which getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.view.BlinkGifView;
import com.selvidor.findupro.android.view.MeSurfaceView;
import com.selvidor.findupro.android.view.swip.SwipeFlingAdapterView;

public final class MatchFragmentBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * Set from iv_connectting, the first of the two BlinkGifView arguments.
     */
    public final BlinkGifView connectingView;
    public final ImageView filterIcon;
    public final ImageView leftMatchIcon;
    /**
     * Set from iv_like_anim, the second BlinkGifView argument. Swapping the two at a call site
     * compiles but exchanges this field with connectingView.
     */
    public final BlinkGifView likeAnimView;
    /**
     * Set from fl_like, the only FrameLayout in the chain and the first lookup made.
     */
    public final FrameLayout likeLayout;
    public final LinearLayout guideLayout;
    public final LinearLayout noDataLayout;
    public final LinearLayout noNetworkLayout;
    public final ImageView reportIcon;
    /**
     * Set from ll_rematch_data. rematchNoNetLayout below comes from ll_rematch_data_no_net.
     */
    public final LinearLayout rematchDataLayout;
    public final LinearLayout rematchNoNetLayout;
    public final LinearLayout startMatchLayout;
    public final ImageView rightMatchIcon;
    /**
     * progress_left and progress_right fill leftProgress and rightProgress, in that order.
     */
    public final ProgressBar leftProgress;
    public final ProgressBar rightProgress;
    public final RecyclerView recyclerView;
    /**
     * rl_start and rl_start_loading become startLayout and startLoadingLayout. Both are
     * RelativeLayouts, so argument order alone decides which is which.
     */
    public final RelativeLayout startLayout;
    public final RelativeLayout startLoadingLayout;
    public final MeSurfaceView surfaceView;
    /**
     * Set from swipe_view, the last view stored. tv_start_match is looked up after it but not
     * kept.
     */
    public final SwipeFlingAdapterView swipeView;

    /**
     * The parent goes to inflate, but attach is forced to false and addView runs separately.
     * Attaching inside inflate would return the parent, whereas this keeps the returned view as
     * the inflated layout. The cast and every lookup therefore stay within fragment_match.
     */
    public static MatchFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View rootView = layoutInflater.inflate(R.layout.fragment_match, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException. With false, parent may be null and only shapes the layout
        // parameters.
        if (attachToParent) {
            // Adds the view as the parent's last child, using the layout parameters that inflate
            // generated from parent.
            parent.addView(rootView);
        }
        // i tracks the id under test and is reassigned just before every lookup. The final throw
        // therefore reports the first missing view.
        int i = R.id.fl_like;
        FrameLayout frameLayout = rootView.findViewById(R.id.fl_like);
        if (frameLayout != null) {
            i = R.id.iv_connectting;
            BlinkGifView blinkGifView = rootView.findViewById(R.id.iv_connectting);
            if (blinkGifView != null) {
                i = R.id.iv_filter;
                ImageView imageView = rootView.findViewById(R.id.iv_filter);
                if (imageView != null) {
                    i = R.id.iv_left_match;
                    ImageView imageView2 = rootView.findViewById(R.id.iv_left_match);
                    if (imageView2 != null) {
                        i = R.id.iv_like_anim;
                        BlinkGifView blinkGifView2 = rootView.findViewById(R.id.iv_like_anim);
                        if (blinkGifView2 != null) {
                            i = R.id.iv_line_match;
                            // iv_line_match, iv_perfect_match_you and tv_start_match must exist
                            // for inflate to succeed, even though the constructor does not store
                            // them.
                            ImageView imageView3 = rootView.findViewById(R.id.iv_line_match);
                            if (imageView3 != null) {
                                i = R.id.iv_perfect_match_you;
                                // Despite its iv_ prefix, this id is looked up as a TextView. A
                                // view of another type here throws ClassCastException rather than
                                // reaching the null check.
                                TextView textView = rootView.findViewById(R.id.iv_perfect_match_you);
                                if (textView != null) {
                                    i = R.id.iv_report;
                                    ImageView imageView4 = rootView.findViewById(R.id.iv_report);
                                    if (imageView4 != null) {
                                        i = R.id.iv_right_match;
                                        ImageView imageView5 = rootView.findViewById(R.id.iv_right_match);
                                        if (imageView5 != null) {
                                            i = R.id.ll_guide;
                                            LinearLayout linearLayout = rootView.findViewById(R.id.ll_guide);
                                            if (linearLayout != null) {
                                                i = R.id.ll_no_data;
                                                LinearLayout linearLayout2 = rootView.findViewById(R.id.ll_no_data);
                                                if (linearLayout2 != null) {
                                                    i = R.id.ll_no_network;
                                                    LinearLayout linearLayout3 = rootView.findViewById(R.id.ll_no_network);
                                                    if (linearLayout3 != null) {
                                                        i = R.id.ll_rematch_data;
                                                        LinearLayout linearLayout4 = rootView.findViewById(R.id.ll_rematch_data);
                                                        if (linearLayout4 != null) {
                                                            i = R.id.ll_rematch_data_no_net;
                                                            LinearLayout linearLayout5 = rootView.findViewById(R.id.ll_rematch_data_no_net);
                                                            if (linearLayout5 != null) {
                                                                i = R.id.ll_start_match;
                                                                LinearLayout linearLayout6 = rootView.findViewById(R.id.ll_start_match);
                                                                if (linearLayout6 != null) {
                                                                    i = R.id.progress_left;
                                                                    ProgressBar progressBar = rootView.findViewById(R.id.progress_left);
                                                                    if (progressBar != null) {
                                                                        i = R.id.progress_right;
                                                                        ProgressBar progressBar2 = rootView.findViewById(R.id.progress_right);
                                                                        if (progressBar2 != null) {
                                                                            i = R.id.recyclerView;
                                                                            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
                                                                            if (recyclerView != null) {
                                                                                i = R.id.rl_start;
                                                                                RelativeLayout relativeLayout = rootView.findViewById(R.id.rl_start);
                                                                                if (relativeLayout != null) {
                                                                                    i = R.id.rl_start_loading;
                                                                                    RelativeLayout relativeLayout2 = rootView.findViewById(R.id.rl_start_loading);
                                                                                    if (relativeLayout2 != null) {
                                                                                        // Unlike the other lookups, this id is read from
                                                                                        // com.luck.picture.lib and not from the app's own
                                                                                        // package. The view found must be a MeSurfaceView.
                                                                                        i = com.luck.picture.lib.R.id.surfaceView;
                                                                                        MeSurfaceView meSurfaceView = rootView.findViewById(com.luck.picture.lib.R.id.surfaceView);
                                                                                        if (meSurfaceView != null) {
                                                                                            i = R.id.swipe_view;
                                                                                            SwipeFlingAdapterView swipeFlingAdapterView = rootView.findViewById(R.id.swipe_view);
                                                                                            if (swipeFlingAdapterView != null) {
                                                                                                i = R.id.tv_start_match;
                                                                                                TextView textView2 = rootView.findViewById(R.id.tv_start_match);
                                                                                                if (textView2 != null) {
                                                                                                    // Reached only after all twenty-three lookups pass.
                                                                                                    // The arguments follow the constructor's parameter
                                                                                                    // order, which is also the lookup order.
                                                                                                    return new MatchFragmentBinding((RelativeLayout) rootView, frameLayout, blinkGifView,
                                                                                                            imageView, imageView2, blinkGifView2, imageView3, textView,imageView4, imageView5, linearLayout, linearLayout2,
                                                                                                            linearLayout3, linearLayout4,
                                                                                                            linearLayout5, linearLayout6, progressBar, progressBar2,
                                                                                                            recyclerView, relativeLayout, relativeLayout2, meSurfaceView, swipeFlingAdapterView, textView2);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if ll_no_network is absent, the lookups through ll_no_data succeed, i is set to
        // ll_no_network, and the message ends with "id/ll_no_network". When attachToParent was
        // true, the root was already added to parent before the lookups, so a failed inflate
        // leaves it attached.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Stores twenty of the twenty-three child views. imageView3, textView and textView2, which
     * inflate fills from iv_line_match, iv_perfect_match_you and tv_start_match, are dropped. The
     * six LinearLayouts go in order to guideLayout, noDataLayout, noNetworkLayout,
     * rematchDataLayout, rematchNoNetLayout and startMatchLayout.
     */
    public MatchFragmentBinding(RelativeLayout rootView, FrameLayout frameLayout,
                                BlinkGifView blinkGifView, ImageView imageView, ImageView imageView2, BlinkGifView blinkGifView2, ImageView imageView3, TextView textView, ImageView imageView4, ImageView imageView5, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, ProgressBar progressBar, ProgressBar progressBar2, RecyclerView recyclerView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, MeSurfaceView meSurfaceView, SwipeFlingAdapterView swipeFlingAdapterView, TextView textView2) {
        this.rootView = rootView;
        this.connectingView = blinkGifView;
        // The five ImageView arguments come from iv_filter, iv_left_match, iv_line_match,
        // iv_report and iv_right_match, in that order. The third is skipped, so reportIcon takes
        // imageView4 and rightMatchIcon takes imageView5.
        this.filterIcon = imageView;
        this.leftMatchIcon = imageView2;
        this.likeAnimView = blinkGifView2;
        this.likeLayout = frameLayout;
        this.guideLayout = linearLayout;
        this.noDataLayout = linearLayout2;
        this.noNetworkLayout = linearLayout3;
        this.reportIcon = imageView4;
        this.rematchDataLayout = linearLayout4;
        this.rematchNoNetLayout = linearLayout5;
        this.startMatchLayout = linearLayout6;
        this.rightMatchIcon = imageView5;
        this.leftProgress = progressBar;
        this.rightProgress = progressBar2;
        this.recyclerView = recyclerView;
        this.startLayout = relativeLayout;
        this.startLoadingLayout = relativeLayout2;
        this.surfaceView = meSurfaceView;
        this.swipeView = swipeFlingAdapterView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
