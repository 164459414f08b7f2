/*
 * Three string fields, all null until the caller sets them.
 */
package app.remote.request;

/** A new order for one diamond good, paid with payType; orderExtra as the good gave it. */
public class PayRequest {
    public String productId;
    public String payType;
    public String orderExtra;
}
