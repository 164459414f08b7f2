package com.app.client.core.api.model.request;

/** The state of a payment the pay view is told about. */
public class PayState {
}
