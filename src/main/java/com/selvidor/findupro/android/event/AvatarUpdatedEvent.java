package com.selvidor.findupro.android.event;

/** Posted when the user's new avatar was uploaded. */
public class AvatarUpdatedEvent {
}
