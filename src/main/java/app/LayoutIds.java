/*
 * Maps each chat message kind to its row layout, plus the buy-photo dialog. Most kinds have a left
 * and a right form for the two sides of the chat.
 */
package app;

import com.selvidor.findupro.android.R;

/** The chat's layouts: the buy-photo dialog and the message rows by kind. */
public final class LayoutIds {
    public static final int dialog_buy_photo = R.layout.dialog_buy_photo;
    /**
     * item_msg_unkown matches the layout file's own spelling, so the field must keep that
     * spelling.
     */
    public static final int item_msg_unkown = R.layout.item_msg_unkown;
    public static final int item_msg_text_left = R.layout.item_msg_text_left;
    public static final int item_msg_text_right = R.layout.item_msg_text_right;
    /**
     * Question-and-answer, robot call, gift request, video, location and unlock-image rows have
     * only a left layout here.
     */
    public static final int item_msg_qa_left = R.layout.item_msg_qa_left;
    public static final int item_msg_image_left = R.layout.item_msg_image_left;
    public static final int item_msg_image_right = R.layout.item_msg_image_right;
    public static final int item_msg_av_left = R.layout.item_msg_av_left;
    public static final int item_msg_av_right = R.layout.item_msg_av_right;
    public static final int item_msg_av_robot_left = R.layout.item_msg_av_robot_left;
    public static final int item_msg_voice_left = R.layout.item_msg_voice_left;
    public static final int item_msg_voice_right = R.layout.item_msg_voice_right;
    public static final int item_msg_gift_left = R.layout.item_msg_gift_left;
    public static final int item_msg_gift_right = R.layout.item_msg_gift_right;
    public static final int item_msg_ask_gift_left = R.layout.item_msg_ask_gift_left;
    public static final int item_msg_video_left = R.layout.item_msg_video_left;
    public static final int item_msg_location_left = R.layout.item_msg_location_left;
    public static final int item_msg_unlock_image_left = R.layout.item_msg_unlock_image_left;
}
