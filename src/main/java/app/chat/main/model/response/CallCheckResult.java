/*
 * Plain holder for the call check's reply; each field starts false or null.
 */
package app.chat.main.model.response;

/**
 * The server's answer to a call check: canCall with the RTC token to use, else whether the user is
 * VIP and whether the diamonds cover a minute.
 */
public class CallCheckResult {
    public String token;
    public boolean canCall;
    public boolean vip;
    public boolean enoughDiamonds;
}
