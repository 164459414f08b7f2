// placeholder until the match/profile branch brings the real PersonalInfoActivity (first-commit
// file, kept out of this branch's build) with the same start(context, userId); delete this file then.
package com.selvidor.findupro.android.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PersonalInfoActivity extends Activity {
    public static void start(Context context, String userId) {
        context.startActivity(new Intent(context, PersonalInfoActivity.class).putExtra("intent_key_user_id", userId));
    }
}
