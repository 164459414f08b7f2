/*
 * Connects the audio player's completion callback to the message adapter. notifyDataSetChanged
 * rebinds every row, not just the one that played.
 */
package app.chat.adapter;

import app.chat.send.audio.AudioPlayerManager;

/** A voice clip ended: the rows are bound again, which stops its animation. */
public class AudioFinishListener implements AudioPlayerManager.OnCompleteListener {
    public final MessageAdapter adapter;

    public AudioFinishListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onComplete() {
        adapter.notifyDataSetChanged();
    }
}
