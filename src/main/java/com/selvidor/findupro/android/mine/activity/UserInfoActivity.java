/*
 * Shows the signed-in user's profile and handles logout. initData requests the user info from
 * UserDataManager and fills the views when it arrives. logout starts a Google sign-out, clears
 * UserManager, posts LogoutEvent and closes the screen. These steps run one after another without
 * waiting for the sign-out to complete.
 */
package com.selvidor.findupro.android.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.common.UserManager;
import com.selvidor.findupro.android.databinding.ActivityUserInfoBinding;

import org.greenrobot.eventbus.EventBus;

import app.client.core.main.common.util.UserDataCallback;
import app.client.core.main.common.util.UserDataManager;
import app.client.core.main.event.LogoutEvent;
import app.client.core.main.ui.mvp.BaseActivity;
import app.common.util.image.ImageLoader;
import app.listener.UserInfoLogoutListener;
import app.remote.model.ArticleBean;

/** The account's details, and logging out: Google sign-out, then the app's (LogoutEvent). */
public class UserInfoActivity extends BaseActivity<ActivityUserInfoBinding, Object> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    public ActivityUserInfoBinding createViewBinding() {
        return ActivityUserInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding.ivBackUp.setOnClickListener(v -> finish());
        binding.btLogout.setOnClickListener(v -> logout());
    }

    @Override
    public void initData() {
        UserDataManager manager = UserDataManager.getInstance();
        // The request is tagged with this activity's toString(); the UserDataCallback built on the
        // manager receives the result.
        manager.requestUserInfo(toString(), new UserDataCallback(manager) {
            @Override
            public void onUserInfo(ArticleBean info) {
                // The base handling runs first, before the views are filled.
                super.onUserInfo(info);
                ImageLoader.loadAvatar(UserInfoActivity.this, info.cover, binding.ivAvatar,
                        R.mipmap.mine_male_placeholder, R.mipmap.mine_male_placeholder);
                binding.tvNickname.setText(info.author);
                // The profile fields map onto the screen like this: cover is the avatar, author
                // the nickname, title the user id, and region the country.
                binding.tvUserId.setText(getString(R.string.yourId) + info.title);
                binding.tvCountry.setText(info.region);
                binding.tvHeightWeight.setText(getString(R.string.height_weight, info.height, info.weight));
            }
        });
    }

    public void logout() {
        // Sign-out completes asynchronously in UserInfoLogoutListener. The local clear, the
        // LogoutEvent and finish() run right after it starts.
        GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
                .addOnCompleteListener(new UserInfoLogoutListener(this));
        // Local user data is cleared before LogoutEvent is posted, so subscribers of that event no
        // longer see the old user.
        UserManager.getInstance().clear();
        EventBus.getDefault().post(new LogoutEvent());
        finish();
    }
}
