/*
 * Filled from one store purchase; all three fields start null.
 */
package app.remote.request;

/** Asks the server to check a purchase of an order with the store's token. */
public class CheckOrderRequest {
    public String orderId;
    public String productId;
    public String purchaseToken;
}
