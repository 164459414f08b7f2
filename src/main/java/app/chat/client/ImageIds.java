/*
 * Holds drawable ids for the message rows: a missing-image placeholder, still and animated voice
 * icons for each side, and the gift-request placeholder.
 */
package app.chat.client;

import com.selvidor.findupro.android.R;

/** The message rows' placeholders and voice animations. */
public final class ImageIds {
    public static final int no_image = R.drawable.no_image;
    public static final int ic_record_left3 = R.drawable.ic_record_left3;
    public static final int ic_record_right3 = R.drawable.ic_record_right3;
    public static final int anim_voice_left = R.drawable.anim_voice_left;
    public static final int anim_voice_right = R.drawable.anim_voice_right;
    public static final int gift_ask_place_holder = R.drawable.gift_ask_place_holder;
}
