/*
 * One VIP plan; price is text, and a null showPrice leaves the price shown.
 */
package com.app.client.core.api.model.response;

/** A VIP good: showPrice 0 hides its price. */
public class VipGoods {
    public String goodId;
    public String name;
    public String currency;
    public String price;
    public int days;
    public Integer showPrice;
}
