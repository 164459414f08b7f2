package app.message.ui;

import core.talk.ContactFragment;

/**
 * Callback handed to ContactFragment. It keeps a fragment reference and overrides nothing.
 */
public class ContactBridge implements ContactFragment.Callback {

    private final MessageFragment fragment;

    public ContactBridge(MessageFragment fragment) {
        this.fragment = fragment;
    }
}
