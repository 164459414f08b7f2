/*
 * A plain data holder for one diamond good. showPrice is an Integer, so it can be null as well as
 * 0.
 */
package app.remote.model;

/** A diamond good: showPrice 0 hides its price; orderExtra goes with its order. */
public class DiamondProduct {
    public String productId;
    public String name;
    public String currency;
    public String price;
    public int amount;
    public Integer showPrice;
    public String tag;
    public String orderExtra;
}
