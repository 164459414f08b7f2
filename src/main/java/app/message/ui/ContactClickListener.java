package app.message.ui;

import app.message.adapter.ContactAdapter;

import core.model.UserBean;

/**
 * A tap on a contact of the bottom banner goes to the contact list's callback, which checks the
 * call.
 */
public class ContactClickListener implements ContactAdapter.OnItemClickListener<UserBean> {

    private final MessageFragment fragment;

    public ContactClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(UserBean contact, int position) {
        fragment.contactFragment.callback.onContactClick(contact);
    }

}
