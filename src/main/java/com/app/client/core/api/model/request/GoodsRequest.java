/*
 * A single public field, null until the caller sets it.
 */
package com.app.client.core.api.model.request;

/** Which goods to list: source "2" the VIP goods, "1" the diamonds. */
public class GoodsRequest {
    public String source;
}
