/*
 * price stays text beside its currency, and time is 0 when missing.
 */
package app.remote.model;

/** One of the user's orders: type "1" diamonds, "2" VIP; time in ms. */
public class PayHistoryBean {
    public String productName;
    public String type;
    public String currency;
    public String price;
    public long time;
}
