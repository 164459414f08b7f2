/*
 * Types UserInfoResponseHandler for an UnlockResult reply; registration and delivery all come from
 * that base class.
 */
package app.base.lib.core.net;

import app.chat.main.model.response.UnlockResult;

/** The unlock reply, handed over as UserInfoResponseHandler does. */
public class UnlockPhotoResponseHandler extends UserInfoResponseHandler<UnlockResult> {
    public UnlockPhotoResponseHandler(SessionHolderImpl holder, String requestTag, String key, Object tag) {
        super(holder, requestTag, key, tag);
    }
}
