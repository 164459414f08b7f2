/*
 * paid defaults to false, so a missing value reads as unpaid.
 */
package app.remote.model;

/** A checked order: kind "vip" or "diamonds", and whether it is paid. */
public class OrderStatusBean {
    public String orderId;
    public String kind;
    public boolean paid;
}
