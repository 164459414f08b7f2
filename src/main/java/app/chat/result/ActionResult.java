/*
 * Reply holder for the send check; action stays null until it is filled.
 */
package app.chat.result;

/** The send check: action "1" lets the message go, anything else asks for VIP. */
public class ActionResult {
    public String action;
}
