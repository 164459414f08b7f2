/*
 * Changes the input bar views: llMoreOption and llContent become visible, btnVoice is hidden and
 * ivVoice gets the icon_voice_talk image. It touches views, so it must run on the UI thread, and
 * TalkTouchListener hides llMoreOption again on the next touch.
 */
package app.talk;

import android.view.View;

import com.milero.michat.ui.TalkActivity;

import app.DrawableIds;

/**
 * Opens the emoji panel below the text input, which replaces the voice button.
 */
public class VoiceTalkShowRunnable implements Runnable {

    public final TalkActivity activity;

    public VoiceTalkShowRunnable(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.layoutMsg.llMoreOption.setVisibility(View.VISIBLE);
        activity.binding.layoutMsg.ivVoice.setImageResource(DrawableIds.icon_voice_talk);
        activity.binding.layoutMsg.llContent.setVisibility(View.VISIBLE);
        activity.binding.layoutMsg.btnVoice.setVisibility(View.GONE);
    }
}
