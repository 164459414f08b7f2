package com.app.client.core.event;

/** Posted when the user's VIP state changed; screens that gate on it reload. */
public class VipEvent {
}
