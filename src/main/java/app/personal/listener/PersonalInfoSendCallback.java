/*
 * Receives the result of parsing a gift animation and hands it to the activity to play, or shows a
 * send-failed toast.
 */
package app.personal.listener;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.home.activity.PersonalInfoActivity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.im.util.WindowUtils;

public class PersonalInfoSendCallback implements SVGAParser.ParseCompletion {

    public final PersonalInfoActivity activity;

    public PersonalInfoSendCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onComplete(SVGAVideoEntity gift) {
        // The parsed entity goes to a static activity method that plays it once the screen is
        // resumed.
        PersonalInfoActivity.playGiftWhenResumed(activity, gift);
    }

    @Override
    public void onError() {
        WindowUtils.showToast(R.string.send_failed);
    }
}
