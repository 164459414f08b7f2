/*
 * Plain holder for a photo unlock reply; each field starts null or zero.
 */
package app.chat.main.model.response;

/** An unlocked private photo: its address, what it cost and the tip to show the other side. */
public class UnlockResult {
    public String photoUrl;
    public int buyDiamonds;
    public String tip;
}
