/*
 * A plain holder: false and null until filled.
 */
package app.model.photo;

/** The user-info reply of the chat: the unlock price text (HTML) and whether to confirm each unlock. */
public class PrivatePhotoInfo {
    public boolean confirmRequired;
    public String priceText;
}
