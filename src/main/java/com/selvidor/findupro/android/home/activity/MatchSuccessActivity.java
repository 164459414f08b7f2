/*
 * Full-screen match screen that decodes a TaskRecord passed as JSON and shows two photos in heart
 * frames that bounce in from either side. It fills two HTML-formatted lines with the record's
 * address, plays a ring and loops an incoming-call animation on an icon. Two tap targets stop the
 * ring and close the screen, and one of them first opens the VIP or diamonds screen based on the
 * record's flags. Closing posts a MatchSuccessFinishEvent on the default EventBus, and onDestroy
 * sets the flag that ends the animation loop.
 */
package com.selvidor.findupro.android.home.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.mine.activity.DiamondsActivity;
import com.selvidor.findupro.android.mine.activity.VipActivity;
import com.selvidor.findupro.android.view.HeartImageView;
import com.google.gson.Gson;
import com.milero.michat.achat.ui.ui.AVRingPlayer;
import com.milero.michat.achat.ui.ui.RingerTypeEnum;

import app.client.core.main.ui.mvp.BaseActivity;
import com.selvidor.findupro.android.common.UserManager;
import app.common.util.DensityUtil;
import app.common.util.image.ImageLoader;
import app.event.MatchSuccessFinishEvent;
import app.remote.model.TaskRecord;
import app.ui.binding.HeartPanelBinding;

import org.greenrobot.eventbus.EventBus;

public class MatchSuccessActivity extends BaseActivity<HeartPanelBinding, Object> {
    public static void start(Context context, TaskRecord matchUser) {
        Intent intent = new Intent(context, MatchSuccessActivity.class);
        // The record travels as a JSON string under "matchUserResponse" and is parsed back with
        // Gson in initViews, so the key must match there.
        intent.putExtra("matchUserResponse", new Gson().toJson(matchUser));
        context.startActivity(intent);
    }
    public TaskRecord matchUser;

    /**
     * Inflates the layout by hand and looks up ten views by ID. The root is cast to
     * RelativeLayout, so the layout's root must be one.
     */
    @Override
    public HeartPanelBinding createViewBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_match_success, null, false);
        ImageView acceptIcon = root.findViewById(R.id.iv_accept);
        ImageView hangupIcon = root.findViewById(R.id.iv_hangup);
        ImageView matchTitle = root.findViewById(R.id.iv_it_is_match);
        HeartImageView leftHeart = root.findViewById(R.id.iv_left_user);
        HeartImageView rightHeart = root.findViewById(R.id.iv_right_user);
        LinearLayout callLayout = root.findViewById(R.id.llt_match_success_call);
        FrameLayout acceptLayout = root.findViewById(R.id.rl_accept);
        FrameLayout hangupLayout = root.findViewById(R.id.rl_hangup);
        TextView bottomText = root.findViewById(R.id.tv_title_bottom);
        TextView topText = root.findViewById(R.id.tv_title_top);

        // Report the first required view that is missing from the layout
        int missingId;
        if (acceptIcon == null) {
            missingId = R.id.iv_accept;
        } else if (hangupIcon == null) {
            missingId = R.id.iv_hangup;
        } else if (matchTitle == null) {
            missingId = R.id.iv_it_is_match;
        } else if (leftHeart == null) {
            missingId = R.id.iv_left_user;
        } else if (rightHeart == null) {
            missingId = R.id.iv_right_user;
        } else if (callLayout == null) {
            missingId = R.id.llt_match_success_call;
        } else if (acceptLayout == null) {
            missingId = R.id.rl_accept;
        } else if (hangupLayout == null) {
            missingId = R.id.rl_hangup;
        } else if (bottomText == null) {
            missingId = R.id.tv_title_bottom;
        } else if (topText == null) {
            missingId = R.id.tv_title_top;
        } else {
            return new HeartPanelBinding((RelativeLayout) root, acceptIcon, hangupIcon, matchTitle, leftHeart, rightHeart,
                    callLayout, acceptLayout, hangupLayout, bottomText, topText);
        }
        // getResourceName turns the ID into its full resource name, so the message names the view
        // that is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Parses the JSON written by start, and every later step in this method reads fields of
        // this record.
        matchUser = new Gson().fromJson(getIntent().getStringExtra("matchUserResponse"), TaskRecord.class);
        ImageLoader.loadImage(this, matchUser.country, binding.leftHeart, R.mipmap.match_success_female_placeholder, R.mipmap.match_success_female_placeholder);
        // The second photo is the signed-in user's cover from UserManager, and each call uses one
        // placeholder for both loading and error.
        ImageLoader.loadImage(this, UserManager.getInstance().getUserInfo().cover, binding.rightHeart, R.mipmap.match_success_male_placeholder, R.mipmap.match_success_male_placeholder);

        // Each heart animates from 70dp outside its current translation back to it over 600ms with
        // a bounce, the left heart from the left and the right heart from the right. For example,
        // with translationX 0 on a screen where 70dp is 210px, the left heart moves from -210 to
        // 0.
        float transX = binding.leftHeart.getTranslationX();
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(binding.leftHeart, "translationX", transX - DensityUtil.dp2px(this, 70.0F), transX);
        transAnim.setDuration(600);
        transAnim.setInterpolator(new BounceInterpolator());
        transAnim.start();

        transX = binding.rightHeart.getTranslationX();
        transAnim = ObjectAnimator.ofFloat(binding.rightHeart, "translationX", DensityUtil.dp2px(this, 70.0F) + transX, transX);
        transAnim.setDuration(600);
        transAnim.setInterpolator(new BounceInterpolator());
        transAnim.start();

        // Both format strings take the record's address, and the results are parsed as HTML before
        // they are shown.
        String rightString = getResources().getString(R.string.str_match_suc_top, matchUser.address);
        String leftString = getResources().getString(R.string.str_match_suc_bottom, matchUser.address);
        binding.rightText.setText(Html.fromHtml(rightString));
        binding.leftText.setText(Html.fromHtml(leftString));

        startPhoneAnim();

        // Stops the ring as soon as the user taps instead of waiting for onDestroy.
        binding.rightLayout.setOnClickListener(e -> {
            AVRingPlayer.getInstance().stopSound();
            finish();
        });
        binding.leftLayout.setOnClickListener(e -> {
            AVRingPlayer.getInstance().stopSound();
            // If the record is not editable, the VIP screen opens with type "3"; if it is editable
            // but not deletable, the diamonds screen opens; if it is both, nothing opens. Every
            // branch then closes this screen.
            if (!matchUser.editable) {
                VipActivity.startWithType(this, "3");
            } else {
                if (!matchUser.deletable){
                    DiamondsActivity.start(this);
                }
            }
            finish();
        });

        // The ring keeps playing until a tap handler or onDestroy calls stopSound.
        AVRingPlayer.getInstance().playRing(RingerTypeEnum.RING);
    }

    @Override
    public void initData() {

    }

    /**
     * Loads a fresh AnimatorSet on every call, so each pass of the loop builds a new set aimed at
     * the icon view.
     */
    public final void startPhoneAnim() {
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(MatchSuccessActivity.this, R.animator.animator_phone_incoming_call);
        animatorSet.setTarget(binding.iconView);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Loop the animation until the activity is destroyed
                if (!destroyed) {
                    startPhoneAnim();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animatorSet.start();
    }

    @Override
    public void finish() {
        // The event is posted after super.finish on every call to finish, including the calls made
        // by the tap handlers.
        super.finish();
        EventBus.getDefault().post(new MatchSuccessFinishEvent());
    }

    /**
     * Read by the animation end listener and set only in onDestroy.
     */
    public boolean destroyed;
    @Override
    public void onDestroy() {
        AVRingPlayer.getInstance().stopSound();
        // Set before super.onDestroy so that an end callback arriving later does not restart the
        // loop.
        destroyed = true;
        super.onDestroy();
    }
}
