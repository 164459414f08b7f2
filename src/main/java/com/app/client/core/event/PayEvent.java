package com.app.client.core.event;

/** Posted when a payment's result popup closes; the pay screens close. */
public class PayEvent {
}
