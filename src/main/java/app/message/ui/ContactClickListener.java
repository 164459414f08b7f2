package app.message.ui;

import app.message.adapter.ContactAdapter;

import core.model.UserBean;

/**
 * Holds the fragment for contact-item clicks and adds no behaviour of its own.
 */
public class ContactClickListener implements ContactAdapter.OnItemClickListener<UserBean> {

    private final MessageFragment fragment;

    public ContactClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

}
