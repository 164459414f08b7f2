package app.chat.listener;

import app.chat.result.ActionResult;

/** The outcome of the send check of one message. */
public interface ActionListener {
    /** The check could not be made: the message is kept as failed, to send again. */
    void onResend();

    void onPermissionResult(ActionResult result);
}
