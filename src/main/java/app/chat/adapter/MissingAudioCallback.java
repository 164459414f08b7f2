/*
 * Rebinds every row once a voice clip download succeeds. A failed download, or one that throws,
 * changes nothing on screen.
 */
package app.chat.adapter;

import com.netease.nimlib.sdk.RequestCallback;

/** A voice clip fetched for playing: the rows are bound again; the next tap plays it. */
public class MissingAudioCallback implements RequestCallback<Void> {
    public final MessageAdapter adapter;

    public MissingAudioCallback(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Void param) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(int code) {
    }

    @Override
    public void onException(Throwable exception) {
    }
}
