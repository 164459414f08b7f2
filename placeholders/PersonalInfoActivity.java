// placeholder until profile (issue 8) merges
package com.selvidor.findupro.android.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PersonalInfoActivity extends Activity {
    public static void start(Context context, String userId) {
        context.startActivity(new Intent(context, PersonalInfoActivity.class).putExtra("intent_key_user_id", userId));
    }
}
