/*
 * Holds the string ids the message rows show for call invitations, gift wishes and gifts, and for
 * each way a call can end: cancelled, rejected, unanswered or busy.
 */
package app.chat.client;

import com.selvidor.findupro.android.R;

/** The message rows' texts. */
public final class StringIds {
    public static final int send_a_audio_invitation = R.string.send_a_audio_invitation;
    public static final int send_a_video_invitation = R.string.send_a_video_invitation;
    public static final int i_wait_for_you = R.string.i_wait_for_you;
    public static final int click_to_call_back_now = R.string.click_to_call_back_now;
    public static final int hopeGift = R.string.hopeGift;
    public static final int gaveGift = R.string.gaveGift;
    public static final int receivedGift = R.string.receivedGift;
    public static final int avcall_cancel = R.string.avcall_cancel;
    public static final int avcall_is_reject = R.string.avcall_is_reject;
    public static final int avcall_be_rejected = R.string.avcall_be_rejected;
    public static final int avcall_no_pick_up = R.string.avcall_no_pick_up;
    /**
     * Busy and rejection each have two strings, one for each side, told apart by the suffix.
     */
    public static final int avcall_is_busy_self = R.string.avcall_is_busy_self;
    public static final int avcall_is_busy_opposite = R.string.avcall_is_busy_opposite;
}
