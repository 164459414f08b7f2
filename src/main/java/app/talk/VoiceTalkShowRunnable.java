package app.talk;

import android.view.View;

import com.milero.michat.ui.TalkActivity;

import app.DrawableIds;

/**
 * Opens the input panel in voice mode. The more layout is hidden so only the voice layout shows
 * inside the panel.
 */
public class VoiceTalkShowRunnable implements Runnable {

    public final TalkActivity activity;

    public VoiceTalkShowRunnable(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.layoutInput.layoutPanel.setVisibility(View.VISIBLE);
        activity.binding.layoutInput.ivVoice.setImageResource(DrawableIds.icon_voice_talk);
        activity.binding.layoutInput.layoutVoice.setVisibility(View.VISIBLE);
        activity.binding.layoutInput.layoutMore.setVisibility(View.GONE);
    }
}
