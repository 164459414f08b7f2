/*
 * Holds the priPhoto style id, the only style the chat reaches through this class.
 */
package app;

import com.selvidor.findupro.android.R;

/** The chat's dialog styles. */
public final class StyleIds {
    public static final int priPhoto = R.style.priPhoto;
}
