/*
 * Shows the installed app version and opens the privacy policy and user agreement pages in the
 * in-app web view. Repeated taps on the bottom area reveal a hidden line of build details.
 */
package com.selvidor.findupro.android.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.base.MiloWebViewActivity;

import app.client.core.main.ui.mvp.BaseActivity;
import app.client.android.core.common.env.EnvInfo;
import app.client.android.core.databinding.AboutMiloBinding;

public class AboutMiloActivity extends BaseActivity<AboutMiloBinding, Object> implements View.OnClickListener {
    /**
     * Counts taps on the bottom area. It is never reset, so the sixth tap and every tap after it
     * set the same details text again.
     */
    public int myclicks = 0;
    public AboutMiloActivity() {
    }

    @Override
    public AboutMiloBinding createViewBinding() {
        return AboutMiloBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding.ivBackUp.setOnClickListener(this);
        // The version name is read from the installed package and prefixed with V.
        binding.tvVersionName.setText("V"+ AppUtils.getAppVersionName());
        binding.rltBottom.setOnClickListener(this);
        binding.rlPrivacyPolicy.setOnClickListener(this);
        binding.rlUserAgreement.setOnClickListener(this);
    }

    public static void start(Context context){
        Intent intent = new Intent(context,AboutMiloActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_backUp:
                finish();
                break;
            case R.id.rlt_bottom:
                // Build details appear after six taps on the bottom area
                myclicks++;
                if(myclicks>=6){
                    // Fixed build labels are joined with the environment summary from EnvInfo,
                    // separated by vertical bars.
                    String versionInfo = "3.0.0 | professional | release | 2021-10-19-11-04 | "
                            + EnvInfo.summary();
                    binding.tvDetailVersionInfo.setText(versionInfo);
                    binding.tvDetailVersionInfo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_privacy_policy:
                // Each link passes its page URL and a localized title to the web view screen.
                MiloWebViewActivity.start(this, "https://docs.example/privacy_policy.html", getString(R.string.Privacy_Policy));
                break;
            case R.id.rl_user_agreement:
                MiloWebViewActivity.start(this, "https://docs.example/user_agreement.html", getString(R.string.userAgree));
                break;
        }
    }
}
