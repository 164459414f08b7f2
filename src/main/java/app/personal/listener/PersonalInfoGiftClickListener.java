/*
 * Opens the gift dialog for the profile user when tapped, ignoring taps until user info has
 * loaded.
 */
package app.personal.listener;

import android.view.View;

import com.selvidor.findupro.android.home.activity.PersonalInfoActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import app.talk.GiftDialogFragment;

public class PersonalInfoGiftClickListener implements View.OnClickListener {

    public final PersonalInfoActivity activity;

    public PersonalInfoGiftClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.userInfo == null) {
            return;
        }
        // The dialog is created and set up only once and cached in activity.helper. Later taps
        // reuse it, so setup runs with the chat user from the first tap.
        if (activity.helper == null) {
            activity.helper = new GiftDialogFragment();
            activity.helper.setup(activity.chatUser(), SessionTypeEnum.P2P, activity,  2);
        }
        activity.helper.show(activity.getSupportFragmentManager(), "giftDialog");
    }
}
