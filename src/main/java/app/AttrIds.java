/*
 * Exposes AppCompat's colorPrimary theme attribute id so the chat's screens can look it up in
 * their theme.
 */
package app;

/** Theme attributes the chat's screens read. */
public final class AttrIds {
    public static final int colorPrimary = androidx.appcompat.R.attr.colorPrimary;
}
