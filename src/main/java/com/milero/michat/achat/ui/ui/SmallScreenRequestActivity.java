/*
 * Opens the system overlay-permission screen for this app and acts on the result when it returns.
 * onCreate launches the settings page at once. onActivityResult checks the permission itself
 * rather than resultCode and stores it in CallInstance. If a call screen is waiting in FloatState,
 * it brings that screen back; in every case it then finishes.
 */
package com.milero.michat.achat.ui.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lzf.easyfloat.permission.PermissionUtils;
import com.milero.michat.achat.nertcvideocall.service.CallInstance;

import app.chat.main.ui.floating.FloatState;

/**
 * Asks for the overlay permission a floating call window needs; granted, the call screen sent to
 * the back (FloatState) comes back to the front.
 */
public class SmallScreenRequestActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SmallScreenRequestActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName())), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean granted = PermissionUtils.checkPermission(this);
        CallInstance.getInstance().floatPermission = granted;
        FloatState state = FloatState.Holder.instance;
        // Runs only when permission is granted and a screen is waiting: the screen is reordered to
        // the front rather than recreated, and the state is cleared so it is not restored twice.
        if (granted && state.needRestore && state.restoreActivity != null) {
            startActivity(new Intent(this, state.restoreActivity).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            state.clear();
        }
        // Finishes whether or not permission was granted, so this screen never stays on the stack.
        finish();
    }
}
