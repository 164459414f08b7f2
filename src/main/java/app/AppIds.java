/*
 * Gathers the view ids of the chat's message rows and dialogs in one class. Each field holds the
 * same value as the R.id entry of the same name, so removing or renaming that id in a layout
 * breaks compilation here first.
 */
package app;

import com.selvidor.findupro.android.R;

/** The view ids the chat's rows and dialogs look up. */
public final class AppIds {
    public static final int iv_avatar = R.id.iv_avatar;
    public static final int iv_lock_image = R.id.iv_lock_image;
    public static final int tv_buy = R.id.tv_buy;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_confirm = R.id.tv_confirm;
    public static final int iv_head = R.id.iv_head;
    public static final int iv_head_right = R.id.iv_head_right;
    public static final int iv_head_she = R.id.iv_head_she;
    /**
     * TextItemBinding looks up line, tv_content and tv_content_translate through these fields.
     */
    public static final int line = R.id.line;
    public static final int ll_content = R.id.ll_content;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_content_translate = R.id.tv_content_translate;
    public static final int tv_time = R.id.tv_time;
    public static final int rv_answer = R.id.rv_answer;
    public static final int tv_question = R.id.tv_question;
    public static final int iv_image = R.id.iv_image;
    public static final int iv_alert = R.id.iv_alert;
    /**
     * pb_sending and pb_downing are two separate ids, so a row can show progress for sending and
     * for fetching independently.
     */
    public static final int pb_sending = R.id.pb_sending;
    public static final int pb_downing = R.id.pb_downing;
    public static final int iv_start = R.id.iv_start;
    public static final int iv_av_type = R.id.iv_av_type;
    public static final int ll_av_talk = R.id.ll_av_talk;
    public static final int tv_robot_deputy = R.id.tv_robot_deputy;
    public static final int tv_robot_title = R.id.tv_robot_title;
    public static final int rv_gift = R.id.rv_gift;
    public static final int tv_hopeGift = R.id.tv_hopeGift;
    public static final int iv_image_gift = R.id.iv_image_gift;
    public static final int tv_gaveGift = R.id.tv_gaveGift;
    public static final int tv_des = R.id.tv_des;
    public static final int iv_voice = R.id.iv_voice;
    public static final int tv_length = R.id.tv_length;
    public static final int ll_voice = R.id.ll_voice;
    /**
     * The location ids come in vip and novip forms, alongside the two location backgrounds in
     * DrawableIds.
     */
    public static final int iv_location_bg = R.id.iv_location_bg;
    public static final int ll_location_novip = R.id.ll_location_novip;
    public static final int rl_location_vip = R.id.rl_location_vip;
    public static final int fl_robot_image_out = R.id.fl_robot_image_out;
    public static final int iv_vip = R.id.iv_vip;
}
