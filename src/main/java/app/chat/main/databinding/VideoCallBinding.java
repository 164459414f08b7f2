package app.chat.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.opensource.svgaplayer.SVGAImageView;

import app.chat.main.R;

/** The call screen, layout activity_video_call. */
public final class VideoCallBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final NERtcVideoView nvvVideo, nvvLocalVideo;
    public final ImageView ivSwitchNertc, ivAudioSwitch, ivHangup, ivAccept, ivReject, ivGift, ivScreenSmaller;
    public final ImageView ivIconNertc, ivIconNertc1, ivFlagNertc, ivFlagNertc1, ivIconBg;
    public final View ivIconBg2;
    public final TextView tvNicknameNertc, tvNicknameNertc1, tvWaitingNertc;
    public final LinearLayout llNotAccept, llyAcceptReject, llHangupNertc, rlUserNertc, rlUserNertc1;
    public final ProgressBar pbNertcLoading;
    public final Chronometer cRecordNertc;
    public final SVGAImageView svgPlayer;

    private VideoCallBinding(FrameLayout root) {
        rootView = root;
        nvvVideo = root.findViewById(R.id.nvv_video);
        nvvLocalVideo = root.findViewById(R.id.nvv_local_video);
        ivSwitchNertc = root.findViewById(R.id.iv_switch_nertc);
        ivAudioSwitch = root.findViewById(R.id.iv_audio_switch);
        ivHangup = root.findViewById(R.id.iv_hangup);
        ivAccept = root.findViewById(R.id.iv_accept);
        ivReject = root.findViewById(R.id.iv_reject);
        ivGift = root.findViewById(R.id.iv_gift);
        ivScreenSmaller = root.findViewById(R.id.iv_screen_smaller);
        ivIconNertc = root.findViewById(R.id.iv_icon_nertc);
        ivIconNertc1 = root.findViewById(R.id.iv_icon_nertc1);
        ivFlagNertc = root.findViewById(R.id.iv_flag_nertc);
        ivFlagNertc1 = root.findViewById(R.id.iv_flag_nertc1);
        ivIconBg = root.findViewById(R.id.iv_icon_bg);
        ivIconBg2 = root.findViewById(R.id.iv_icon_bg2);
        tvNicknameNertc = root.findViewById(R.id.tv_nickname_nertc);
        tvNicknameNertc1 = root.findViewById(R.id.tv_nickname_nertc1);
        tvWaitingNertc = root.findViewById(R.id.tv_waiting_nertc);
        llNotAccept = root.findViewById(R.id.ll_not_accept);
        llyAcceptReject = root.findViewById(R.id.lly_accept_reject);
        llHangupNertc = root.findViewById(R.id.ll_hangup_nertc);
        rlUserNertc = root.findViewById(R.id.rl_user_nertc);
        rlUserNertc1 = root.findViewById(R.id.rl_user_nertc1);
        pbNertcLoading = root.findViewById(R.id.pb_nertc_loading);
        cRecordNertc = root.findViewById(R.id.c_record_nertc);
        svgPlayer = root.findViewById(R.id.svg_player);
    }

    public static VideoCallBinding inflate(LayoutInflater inflater) {
        return new VideoCallBinding((FrameLayout) inflater.inflate(R.layout.activity_video_call, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
