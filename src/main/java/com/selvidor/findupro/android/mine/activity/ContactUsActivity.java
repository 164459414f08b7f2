/*
 * Shows a support email address with a copy button. The button puts the address on the clipboard
 * as plain text labelled email and confirms with a toast, and the back icon closes the screen.
 */
package com.selvidor.findupro.android.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;


import com.selvidor.findupro.android.R;

import app.client.core.main.ui.mvp.BaseActivity;
import app.client.android.core.databinding.ContactUsBinding;
import app.im.util.WindowUtils;

public class ContactUsActivity extends BaseActivity<ContactUsBinding, Object> implements View.OnClickListener{

    public ContactUsActivity() {
    }

    public static void start(Context context){
        Intent intent = new Intent(context,ContactUsActivity.class);
        context.startActivity(intent);
    }


    @Override
    public ContactUsBinding createViewBinding() {
        return ContactUsBinding.inflate(getLayoutInflater());
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        binding.ivBackUp.setOnClickListener(this);
        // The same address is written out here and again in the copy handler, so the two must
        // change together.
        binding.tvEmail.setText("help@support.example");
        binding.tvCopy.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_backUp:
                finish();
                break;
            case R.id.tv_copy:
                // The system clipboard service is cast directly to ClipboardManager. Setting the
                // primary clip replaces whatever the clipboard held before.
                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData email = ClipData.newPlainText("email", "help@support.example");
                cmb.setPrimaryClip(email);
                WindowUtils.showToast(R.string.copy_succeeded);
                break;
        }
    }
}
