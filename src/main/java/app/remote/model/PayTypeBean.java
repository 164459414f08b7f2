/*
 * One entry of DiamondsBean.payTypes: an id, a name and an icon address.
 */
package app.remote.model;

/** A way to pay, such as "googlepay". */
public class PayTypeBean {
    public String payType;
    public String name;
    public String iconUrl;
}
