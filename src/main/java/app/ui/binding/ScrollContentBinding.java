/*
 * Carries the views of a scrolling content layout as public final fields: image slots, text views
 * and a set of RelativeLayout segments. The views arrive through the constructor already found.
 * Nothing here inflates or searches the layout, so whoever builds the instance must find each view
 * before calling it. The fields never change after construction, and getRoot hands back the
 * ScrollView for the caller to attach.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a layout whose root is a ScrollView; that root is what getRoot returns.
 */
public final class ScrollContentBinding implements ViewBinding {
  /**
   * Typed as ScrollView, unlike the View that getRoot returns, so scroll methods can be called on
   * it without a cast.
   */
  public final ScrollView rootView;

  public final ImageView upperImage;

  public final ImageView lowerImage;

  public final View overlayView;

  public final ImageView sideImage;

  public final LinearLayout imageLayout1;

  public final LinearLayout imageLayout2;

  public final FrameLayout screenLayout;

  public final LinearLayout imageLayout3;

  public final FrameLayout imageLayout4;

  public final FrameLayout imageLayout5;

  public final LinearLayout imageTextLayout1;

  public final LinearLayout imageTextLayout2;

  /**
   * The six segment layouts below are each copied from the constructor argument of the same name.
   */
  public final RelativeLayout womenSegment;

  public final RelativeLayout mixedSegment;

  public final RelativeLayout sportsSegment;

  public final RelativeLayout musicSegment;

  public final RelativeLayout victorySegment;

  public final RelativeLayout defeatSegment;

  public final TextView backgroundText;

  public final TextView infoText;

  public final TextView winText;

  public final TextView contentText;

  public final TextView footerText;

  public final TextView loseText;

  public final TextView matchWinnerText;

  public final TextView scoreText;

  public final TextView sportText;

  /**
   * Arguments are matched by position, and many share a type, so swapping two ImageView or
   * TextView arguments compiles but binds the wrong views; no argument is checked for null.
   */
  public ScrollContentBinding(ScrollView rootView, ImageView backgroundImage, ImageView contentImage,
      ImageView glowImage, ImageView upperImage, ImageView lowerImage, ImageView screenImage,
      View overlayView, ImageView lowerImageSecondary, ImageView sideImage,
      LinearLayout buttonsLayout, LinearLayout imageLayout1, LinearLayout imageLayout2,
      FrameLayout screenLayout, LinearLayout imageLayout3, LinearLayout textLayout,
      FrameLayout imageLayout4, FrameLayout imageLayout5, LinearLayout imageTextLayout1,
      LinearLayout imageTextLayout2, RelativeLayout womenSegment, RelativeLayout mixedSegment,
      RelativeLayout sportsSegment, RelativeLayout musicSegment, RelativeLayout victorySegment,
      RelativeLayout defeatSegment, RelativeLayout genderLayout, RelativeLayout resultLayout,
      TextView backgroundText, TextView infoText, TextView winText, AppCompatTextView titleText,
      TextView contentText, TextView footerText, AppCompatTextView detailText, TextView loseText,
      TextView matchWinnerText, AppCompatTextView resultHeadingText, TextView scoreText,
      TextView sportText) {
    // Only references are assigned, so the fields point to the same view objects the caller passed
    // in.
    this.rootView = rootView;
    this.upperImage = upperImage;
    this.lowerImage = lowerImage;
    this.overlayView = overlayView;
    this.sideImage = sideImage;
    this.imageLayout1 = imageLayout1;
    this.imageLayout2 = imageLayout2;
    this.screenLayout = screenLayout;
    this.imageLayout3 = imageLayout3;
    this.imageLayout4 = imageLayout4;
    this.imageLayout5 = imageLayout5;
    this.imageTextLayout1 = imageTextLayout1;
    this.imageTextLayout2 = imageTextLayout2;
    this.womenSegment = womenSegment;
    this.mixedSegment = mixedSegment;
    this.sportsSegment = sportsSegment;
    this.musicSegment = musicSegment;
    this.victorySegment = victorySegment;
    this.defeatSegment = defeatSegment;
    this.backgroundText = backgroundText;
    this.infoText = infoText;
    this.winText = winText;
    this.contentText = contentText;
    this.footerText = footerText;
    this.loseText = loseText;
    this.matchWinnerText = matchWinnerText;
    this.scoreText = scoreText;
    this.sportText = sportText;
  }

  /**
   * Returns the same ScrollView held in rootView, widened to View as the ViewBinding interface
   * requires.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

}
