/*
 * Names the chat's icons and backgrounds by their resource ids, mixing mipmap entries (the
 * voice-talk icon and the registration headers) with drawables.
 */
package app;

import com.selvidor.findupro.android.R;

/** The chat's icons and backgrounds. */
public final class DrawableIds {
    public static final int icon_voice_talk = R.mipmap.icon_voice_talk;
    public static final int header_img_male_registration_act = R.mipmap.header_img_male_registration_act;
    public static final int header_img_female_registration_act = R.mipmap.header_img_female_registration_act;
    /**
     * The call icons cover audio and video, each with a left and a right form, one for each side
     * of the chat.
     */
    public static final int icon_av_audio_left = R.drawable.icon_av_audio_left;
    public static final int icon_av_audio_right = R.drawable.icon_av_audio_right;
    public static final int icon_av_video_left = R.drawable.icon_av_video_left;
    public static final int icon_av_video_right = R.drawable.icon_av_video_right;
    public static final int bg_location_msg_vip = R.drawable.bg_location_msg_vip;
    public static final int bg_location_msg_novip = R.drawable.bg_location_msg_novip;
}
