/*
 * Shows which Google account the app holds and lets the user sign it out. initViews wires the back
 * and unlink buttons and draws the state once. showAccount asks the Google client for its last
 * signed-in account on each call. Because of that, the screen shows whatever that client reports
 * at the moment it redraws.
 */
package com.selvidor.findupro.android.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.databinding.ActivityLinkThirdBinding;

import app.client.core.main.ui.mvp.BaseActivity;
import app.listener.LinkThirdLogoutListener;

/** The Google account linked to the app, and unlinking it (Google sign-out). */
public class LinkThirdActivity extends BaseActivity<ActivityLinkThirdBinding, Object> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LinkThirdActivity.class));
    }

    @Override
    public ActivityLinkThirdBinding createViewBinding() {
        return ActivityLinkThirdBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding.ivBackUp.setOnClickListener(v -> finish());
        binding.btUnlink.setOnClickListener(v -> {
            // Sign-out runs asynchronously and its completion goes to LinkThirdLogoutListener. The
            // showAccount call after it redraws at once, without waiting for that completion.
            GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
                    .addOnCompleteListener(new LinkThirdLogoutListener(this));
            showAccount();
        });
        showAccount();
    }

    private void showAccount() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        binding.tvGoogleAccount.setText(account == null ? getString(R.string.not_linked) : account.getEmail());
        // Unlink is visible only while an account exists, so it cannot be pressed in the
        // not-linked state.
        binding.btUnlink.setVisibility(account == null ? View.GONE : View.VISIBLE);
    }
}
