package app.chat.client.common;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** What the chat screen does as message rows are bound. */
public interface MessageActionListener {
    /** The question card of message is the last row (View.VISIBLE) or an older one (View.GONE). */
    void setQuestionVisibility(int visibility, IMMessage message);

    /** The last row was bound. */
    default void onLastItemBound() {
    }
}
