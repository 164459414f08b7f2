/*
 * Waits for an attachment download and, whatever the outcome, asks the message adapter to rebind
 * the row showing that message. The row's bind code then decides between showing the file and the
 * alert.
 */
package app.chat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** A row's attachment download ended: the row is bound again, with the file or the alert. */
public class ImageDownloadCallback implements RequestCallback<Void> {
    public final MessageAdapter adapter;
    public final ImageView view;
    public final FileAttachment attachment;
    public final BaseViewHolder holder;
    public final IMMessage message;
    public final int viewType;

    public ImageDownloadCallback(MessageAdapter adapter, ImageView view, FileAttachment attachment, BaseViewHolder holder,
              IMMessage message, int viewType) {
        this.adapter = adapter;
        this.view = view;
        this.attachment = attachment;
        this.holder = holder;
        this.message = message;
        this.viewType = viewType;
    }

    @Override
    public void onSuccess(Void param) {
        rebind();
    }

    @Override
    public void onFailed(int code) {
        rebind();
    }

    @Override
    public void onException(Throwable exception) {
        rebind();
    }

    private void rebind() {
        // indexOf relies on the message's equals. If the message has left the list, the -1 skips
        // the refresh.
        int position = adapter.getData().indexOf(message);
        if (position >= 0) {
            // Only this row is rebound, unlike the notifyDataSetChanged used for voice clips.
            adapter.notifyItemChanged(position);
        }
    }
}
