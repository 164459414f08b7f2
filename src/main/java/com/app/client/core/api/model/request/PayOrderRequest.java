/*
 * Two string fields, both null until the caller fills them.
 */
package com.app.client.core.api.model.request;

/** A new order for one good, paid with payMode. */
public class PayOrderRequest {
    public String goodId;
    public String payMode;
}
