package app.message.ui;

import app.chat.main.service.CallService;
import core.model.UserBean;
import core.talk.ContactFragment;

/**
 * Callback handed to ContactFragment: a contact to call runs the call check, answered by
 * VipCallback.
 */
public class ContactBridge implements ContactFragment.Callback {

    private final MessageFragment fragment;

    public ContactBridge(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContactClick(UserBean contact) {
        CallService.Holder.INSTANCE.checkCall(fragment.toString(), ContactFragment.class.getSimpleName(), contact.yxId,
                "videoChat", new VipCallback(fragment, contact));
    }
}
