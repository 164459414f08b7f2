/*
 * An immutable event carrying the blocked account and a type code, both fixed at construction.
 */
package core.model.event;

/** A member was blocked (account); type 1 is a block from the messages tab. */
public class UserBlockEvent {
    public final String account;
    public final int type;

    public UserBlockEvent(String account, int type) {
        this.account = account;
        this.type = type;
    }
}
