package app.personal.listener;

import android.view.View;

import com.selvidor.findupro.android.home.activity.PersonalInfoActivity;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import app.talk.GiftDialogFragment;
import app.user.UserBean;

public class PersonalInfoGiftClickListener implements View.OnClickListener {

    public final PersonalInfoActivity activity;

    public PersonalInfoGiftClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens until the user info has loaded.
        if (activity.userInfo == null) {
            return;
        }
        // The dialog is created and filled once, then reused. Later changes to userInfo are not
        // passed to an existing helper.
        if (activity.helper == null) {
            activity.helper = new GiftDialogFragment();
            Gson gson = new Gson();
            // Serializing to JSON and parsing it back converts userInfo into a UserBean by
            // matching JSON field names. Fields with no counterpart are dropped.
            UserBean userBean = gson.fromJson(gson.toJson(activity.userInfo), UserBean.class);
            activity.helper.setData(userBean, SessionTypeEnum.P2P, activity,  2);
        }
        activity.helper.show(activity.getSupportFragmentManager(), "giftDialog");
    }
}
