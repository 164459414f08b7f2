/*
 * Opens the image review screen for the profile user's extra image when the avatar is tapped. The
 * tap is ignored until user info has loaded.
 */
package app.personal.listener;

import android.text.TextUtils;
import android.view.View;

import com.selvidor.findupro.android.home.activity.ImageReviewActivity;
import com.selvidor.findupro.android.home.activity.PersonalInfoActivity;

import java.util.ArrayList;

public class PersonalInfoAvatarClickListener implements View.OnClickListener {

    public final PersonalInfoActivity activity;

    public PersonalInfoAvatarClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.userInfo != null) {
            // The list is built before the check, but the screen opens only when extra is
            // non-empty. It then holds that single entry, starting at index 0.
            ArrayList<String> list = new ArrayList<>();
            list.add(activity.userInfo.extra);
            if (!TextUtils.isEmpty(activity.userInfo.extra)) {
                ImageReviewActivity.start(activity, list, 0);
            }
        }
    }
}
